/*
 * Mutable holder for one option row: an id, a title, a message and an icon resource, the fields
 * OptionItemProvider binds.
 */
package app.uav.option;

import kotlin.jvm.internal.Intrinsics;

public final class OptionItem {
    public int id;
    public String title;
    public int iconRes;
    public String message;

    public OptionItem(int id, String title, String msg, int iconRes) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.id = id;
        this.title = title;
        this.message = msg;
        this.iconRes = iconRes;
    }

    /**
     * Bit 1 of mask replaces the id with 0, e.g. i 7 with mask 1 gives id 0, and with mask 0 keeps
     * 7.
     */
    public OptionItem(int i, String title, String str, int i2, int mask) {
        this((mask & 1) != 0 ? 0 : i, title, str, i2);
    }
}
