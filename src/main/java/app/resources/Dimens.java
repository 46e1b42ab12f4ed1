package app.resources;

// The app's dimen resources under the name this module reads them by: a table over R.
public final class Dimens extends com.ralranix.app.agri.R.dimen {
}
