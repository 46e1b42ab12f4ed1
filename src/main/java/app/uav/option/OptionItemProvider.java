/*
 * Binds OptionItem rows to the bottom-seek item layout. Each convert call sets the icon from
 * iconRes, the title text and the message text on the row's views.
 */
package app.uav.option;

import android.widget.ImageView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;


import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class OptionItemProvider extends BaseQuickAdapter {
    public OptionItemProvider() {
        super(LayoutIds.p_uav_item_option_bottom_seek, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Items must be OptionItem; any other type fails this cast before the null checks.
        OptionItem item = (OptionItem) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ImageView) helper.getView(ResourceIds.img_icon)).setImageResource(item.iconRes);
        helper.setText(ResourceIds.tv_title, item.title);
        helper.setText(ResourceIds.tv_msg, item.message);
    }
}
