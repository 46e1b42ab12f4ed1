package app.agri.ops.module.ugv.base;

// The app's id resources under the name this module reads them by: a table over R.
public final class ViewIds extends com.ralranix.app.agri.R.id {
}
