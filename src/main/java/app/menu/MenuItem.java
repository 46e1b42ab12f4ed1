/*
 * Describes one menu entry: an icon resource, a fixed title, an enabled flag that starts true
 * unless set otherwise, and an arbitrary tag object.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem {
    public final int iconRes;
    public Object tag;
    public final String title;
    public boolean enabled;

    public final <T> T getTag() {
        Object tag = this.tag;
        // This check only rejects null, so any non-null tag goes through an unchecked cast. A
        // mismatched T fails where the caller uses the value.
        if (!(tag instanceof Object)) {
            tag = null;
        }
        return (T) tag;
    }

    public MenuItem(int iconRes, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.iconRes = iconRes;
        this.title = title;
        this.enabled = true;
    }

    public MenuItem(int iconRes, boolean isEnabled, String title) {
        this(iconRes, title);
        Intrinsics.checkNotNullParameter(title, "title");
        this.enabled = isEnabled;
    }

}
