package app.devices.res;

// The app's id resources under the name this module reads them by: a table over R.
public final class IdResources extends com.ralranix.app.agri.R.id {
}
