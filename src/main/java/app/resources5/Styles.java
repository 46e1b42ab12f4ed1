package app.resources5;

// The app's style resources under the name this module reads them by: a table over R.
public final class Styles extends com.ralranix.app.agri.R.style {
}
