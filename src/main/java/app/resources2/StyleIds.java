package app.resources2;

// The app's style resources under the name this module reads them by: a table over R.
public final class StyleIds extends com.ralranix.app.agri.R.style {
}
