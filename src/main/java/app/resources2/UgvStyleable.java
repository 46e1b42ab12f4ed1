package app.resources2;

// The app's styleable resources under the name this module reads them by: a table over R.
public final class UgvStyleable extends com.ralranix.app.agri.R.styleable {
}
