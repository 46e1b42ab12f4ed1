/*
 * Holds a module's display name together with its normal and offline icon ids. Both icons default
 * to the common module drawables.
 */
package app.uav.detail.info;

import app.uav.resource.DrawableIds;

public final class ModuleItem {
    public int iconRes;
    public String name;
    public int offlineIconRes;

    public ModuleItem(String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.iconRes = DrawableIds.p_uav_ic_module_common;
        this.offlineIconRes = DrawableIds.p_uav_ic_module_common_offline;
        this.name = name;
    }

    /**
     * Assigns the default icons first, then replaces them with the given ids.
     */
    public ModuleItem(String name, int iconRes, int offlineIconRes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.iconRes = DrawableIds.p_uav_ic_module_common;
        this.offlineIconRes = DrawableIds.p_uav_ic_module_common_offline;
        this.name = name;
        this.iconRes = iconRes;
        this.offlineIconRes = offlineIconRes;
    }
}
