package app.route.planning;

import app.field.FieldData;
import app.menu.MenuDialogFragment;
import app.menu.MenuItem;

/**
 * Passes the FieldData tag of the chosen menu item to handler. Items without a tag are ignored.
 */
public final class MenuItemClickHandler implements MenuDialogFragment.OnMenuItemSelectedListener {
    public final o0.i.a.l handler;

    @Override
    public void onItemSelected(MenuItem menuItem) {
        o0.i.b.f.e(menuItem, "menuItem");
        // A tag of any other type throws ClassCastException here.
        FieldData land = (FieldData)menuItem.getTag();
        if (land != null) {
            this.handler.invoke(land);
        }

    }

    public MenuItemClickHandler(o0.i.a.l handler) {
        this.handler = handler;
    }
}
