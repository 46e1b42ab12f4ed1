package app.resources5;

// The app's color resources under the name this module reads them by: a table over R.
public final class ColorRes extends com.ralranix.app.agri.R.color {
}
