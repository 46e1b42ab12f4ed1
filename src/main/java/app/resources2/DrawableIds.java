package app.resources2;

// The app's drawable resources under the name this module reads them by: a table over R.
public final class DrawableIds extends com.ralranix.app.agri.R.drawable {
}
