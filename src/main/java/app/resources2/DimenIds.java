package app.resources2;

// The app's dimen resources under the name this module reads them by: a table over R.
public final class DimenIds extends com.ralranix.app.agri.R.dimen {
}
