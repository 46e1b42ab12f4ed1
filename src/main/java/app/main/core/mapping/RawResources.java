package app.main.core.mapping;

// The app's raw resources under the name this module reads them by: a table over R.
public final class RawResources extends com.ralranix.app.agri.R.raw {
}
