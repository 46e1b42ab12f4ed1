package app.uav.resource;

// The app's dimen resources under the name this module reads them by: a table over R.
public final class DimenResources extends com.ralranix.app.agri.R.dimen {
}
