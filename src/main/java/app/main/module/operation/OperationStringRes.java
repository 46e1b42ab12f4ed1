package app.main.module.operation;

// The app's string resources under the name this module reads them by: a table over R.
public final class OperationStringRes extends com.ralranix.app.agri.R.string {
}
