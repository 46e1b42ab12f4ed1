package app.uav.option;

import android.widget.ImageView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import b.h.a.c.a.b_2;
import b.h.a.c.a.d;

import kotlin.jvm.internal.Intrinsics;

public final class OptionItemProvider extends b_2 {
    public OptionItemProvider() {
        super(LayoutIds.p_uav_item_option_bottom_seek, null);
    }

    /**
     * Binds one option row: icon, title and message. An item that is not an OptionItem fails on
     * the cast.
     */
    @Override
    public void l(d helper, Object o) {
        OptionItem item = (OptionItem) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ImageView) helper.A(ResourceIds.img_icon)).setImageResource(item.iconRes);
        helper.C(ResourceIds.tv_title, item.title);
        helper.C(ResourceIds.tv_msg, item.message);
    }
}
