package app.devices.res;

// The app's layout resources under the name this module reads them by: a table over R.
public final class LayoutResources extends com.ralranix.app.agri.R.layout {
}
