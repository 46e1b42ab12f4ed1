package app.resources5;

// The app's dimen resources under the name this module reads them by: a table over R.
public final class DimenRes extends com.ralranix.app.agri.R.dimen {
}
