/*
 * Immutable menu entry. itemId becomes the button's view id, title its label and callback the
 * action run on tap. After its action, a primary item that is not selectable finishes the
 * activity.
 */
package app.navigation.item;

import app.navigation2.NavigationAction;

public class NavigationItem {

    public final int itemId;
    public final String title;
    public final boolean selectable;

    public final NavigationAction callback;

    public NavigationItem(int itemId, String name, boolean selectable, NavigationAction callback) {
        this.itemId = itemId;
        this.title = name;
        this.selectable = selectable;
        this.callback = callback;
    }
}
