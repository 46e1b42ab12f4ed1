package com.app.core.rtkbase;

// The app's color resources under the name this module reads them by: a table over R.
public final class ColorResources extends com.ralranix.app.agri.R.color {
}
