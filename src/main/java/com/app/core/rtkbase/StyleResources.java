package com.app.core.rtkbase;

// The app's style resources under the name this module reads them by: a table over R.
public final class StyleResources extends com.ralranix.app.agri.R.style {
}
