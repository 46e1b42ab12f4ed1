package app.resources5;

// The app's anim resources under the name this module reads them by: a table over R.
public final class AnimRes extends com.ralranix.app.agri.R.anim {
}
