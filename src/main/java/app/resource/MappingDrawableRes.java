package app.resource;

// The app's drawable resources under the name this module reads them by: a table over R.
public final class MappingDrawableRes extends com.ralranix.app.agri.R.drawable {
}
