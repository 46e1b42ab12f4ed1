package app.resources.strings;

// The app's color resources under the name this module reads them by: a table over R.
public final class ColorIds extends com.ralranix.app.agri.R.color {
}
