package app.uav.resource;

// The app's styleable resources under the name the UAV views read them by: a table over R.
public final class StyleableAttrs extends com.ralranix.app.agri.R.styleable {
}
