package app.main.modules.navigation;

// The app's id resources under the name this module reads them by: a table over R.
public final class NavigationViewIds extends com.ralranix.app.agri.R.id {
}
