/*
 * Turns a menu selection into a call of a Kotlin function, passing it the selected item's tag as
 * FieldData.
 */
package app.route.planning;

import app.field.FieldData;
import app.menu.MenuDialogFragment;
import app.menu.MenuItem;

public final class MenuItemClickHandler implements MenuDialogFragment.OnMenuItemSelectedListener {
    public final kotlin.jvm.functions.Function1 handler;

    @Override
    public void onItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // A tag of another type throws ClassCastException, and a null tag skips the handler.
        FieldData land = (FieldData)menuItem.getTag();
        if (land != null) {
            this.handler.invoke(land);
        }

    }

    public MenuItemClickHandler(kotlin.jvm.functions.Function1 handler) {
        this.handler = handler;
    }
}
