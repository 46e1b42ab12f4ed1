/*
 * Action a navigation item runs when tapped, given a context and the item itself.
 */
package app.navigation2;

import android.content.Context;

import app.navigation.item.NavigationItem;

public interface NavigationAction {

    void navigate(Context context, NavigationItem navItem);

}
