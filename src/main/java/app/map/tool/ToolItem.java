/*
 * Value holder pairing an id and an icon with a no-argument action, compared field by field.
 */
package app.map.tool;

import app.util.TextUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToolItem {
    public int id;
    public int icon;
    // Action of this item
    public Function0<Unit> action;

    public ToolItem(int id, int icon, Function0<Unit> action) {
        this.id = id;
        this.icon = icon;
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references are equal; otherwise id, icon and action must all match, with the
        // action compared through Kotlin's null-safe equality.
        if (this != o) {
            if (o instanceof ToolItem) {
                ToolItem other = (ToolItem) o;
                if (this.id == other.id && this.icon == other.icon && Intrinsics.areEqual(this.action, other.action)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.newStringBuilder("Item(id=");
        builder.append(this.id);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", action=");
        builder.append(this.action);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash: id 2 and icon 3 give (2·31+3)·31 = 2015, plus the action's
        // hash, or 0 when the action is null.
        int result = (this.id * 31 + this.icon) * 31;
        Function0 action = this.action;
        return result + (action != null ? action.hashCode() : 0);
    }
}
