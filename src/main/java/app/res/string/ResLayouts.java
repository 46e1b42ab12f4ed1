package app.res.string;

// The app's layout resources under the name this module reads them by: a table over R.
public final class ResLayouts extends com.ralranix.app.agri.R.layout {
}
