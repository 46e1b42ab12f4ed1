package app.res.string;

// The app's drawable resources under the name this module reads them by: a table over R.
public final class ResDrawables extends com.ralranix.app.agri.R.drawable {
}
