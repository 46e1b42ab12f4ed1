package app.agri.module.operation.uav.component;

// The app's string resources under the name this module reads them by: a table over R.
public final class UavStringIds extends com.ralranix.app.agri.R.string {
}
