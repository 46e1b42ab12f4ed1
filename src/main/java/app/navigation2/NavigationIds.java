package app.navigation2;

// The app's id resources under the name this module reads them by: a table over R.
public final class NavigationIds extends com.ralranix.app.agri.R.id {
}
