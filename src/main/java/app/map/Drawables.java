package app.map;

// The app's drawable resources under the name this module reads them by: a table over R.
public final class Drawables extends com.ralranix.app.agri.R.drawable {
}
