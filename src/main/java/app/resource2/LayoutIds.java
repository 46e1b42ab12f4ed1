package app.resource2;

// The app's layout resources under the name this module reads them by: a table over R.
public final class LayoutIds extends com.ralranix.app.agri.R.layout {
}
