package app.core.common.devices;

// The app's string resources under the name this module reads them by: a table over R.
public final class Strings extends com.ralranix.app.agri.R.string {
}
