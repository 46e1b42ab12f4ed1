package app.resources5;

// The app's styleable resources under the name this module reads them by: a table over R.
public final class Styleable extends com.ralranix.app.agri.R.styleable {
}
