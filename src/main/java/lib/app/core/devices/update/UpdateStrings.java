package lib.app.core.devices.update;

// The app's string resources under the name this module reads them by: a table over R.
public final class UpdateStrings extends com.ralranix.app.agri.R.string {
}
