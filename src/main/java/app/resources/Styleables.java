package app.resources;

// The app's styleable resources under the name the base station widgets read them by: a table over R.
public final class Styleables extends com.ralranix.app.agri.R.styleable {
}
