/*
 * Binds a list of land entries to rows inflated from the combined-land layout, showing each land's
 * code and a '#'-prefixed creation time. Every position reports COMBINE_ITEM, so rows come from
 * the inflate branch of createItemHolder, and each new holder takes the adapter's listener. Rows
 * after the first show a transfer icon picked by the entry's transferType and register it for
 * child clicks. The first row hides that icon and removes its click wiring. Child views are found
 * once per holder and cached in holder.views.
 */
package app.route.planning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.field.FieldData;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.uav.resource.DrawableIds;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.util.TextUtils2;

public final class RouteLandAdapter extends BaseListAdapter {
    /**
     * The only view type this adapter returns, and the only one createItemHolder inflates itself.
     */
    public static final int COMBINE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // The item is fetched and cast, but the returned type never depends on it; a
        // non-LandItemBase item still throws ClassCastException here.
        LandItemBase item = (LandItemBase)this.getItem(position);
        return COMBINE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Object item) {
        LandItemBase current = (LandItemBase) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "rvHolder");
        LandItemBase itemAtPosition = (LandItemBase)this.getItem(position);
        // Entries that are not LandItem leave the row's views exactly as a previous bind left
        // them.
        LandItem landItem = (LandItem) (!(current instanceof LandItem) ? null : current);
        if (landItem != null) {
            int tvNameId = ResourceIds.tv_name;
            // Cache lookup by resource id. A miss, or a cached view of the wrong class, falls back
            // to findViewById and stores the found view for later binds of the same holder.
            View nameView = holder.views.get(tvNameId);
            if (nameView == null || !(nameView instanceof TextView)) {
                nameView = holder.itemView.findViewById(tvNameId);
                holder.views.put(tvNameId, nameView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
            }
            TextView tv_name = (TextView) nameView;
            int tvNumId = ResourceIds.tv_num;
            View numView = holder.views.get(tvNumId);
            if (numView == null || !(numView instanceof TextView)) {
                numView = holder.itemView.findViewById(tvNumId);
                holder.views.put(tvNumId, numView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(numView, "foundView");
            }
            TextView tv_num = (TextView) numView;
            tv_name.setText(landItem.land.code);
            // The name shows the land code, and the number field gets '#' followed by createTime
            // through TextUtils2.
            TextUtils2.appendAndSetText(new StringBuilder().append('#'), landItem.land.createTime, tv_num);
            // Only rows after the first show the transfer icon.
            if (position > 0) {
                int transferId = ResourceIds.ly_transfer;
                View transferView = holder.views.get(transferId);
                if (transferView == null || !(transferView instanceof ImageView)) {
                    transferView = holder.itemView.findViewById(transferId);
                    holder.views.put(transferId, transferView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transferView, "foundView");
                }
                ((ImageView) transferView).setVisibility(View.VISIBLE);
                // Registers the icon for child clicks. The else branch undoes this because holders
                // are recycled, so a holder reused at position 0 must not keep the listener from
                // an earlier bind.
                holder.bindChildClick(transferId);
                View iconView = holder.views.get(transferId);
                if (iconView == null || !(iconView instanceof ImageView)) {
                    iconView = holder.itemView.findViewById(transferId);
                    holder.views.put(transferId, iconView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconView, "foundView");
                }
                ImageView transferIcon = (ImageView) iconView;
                // transferType 0, 1 and 2 each pick their own drawable. Any other value sets no
                // image, leaving whatever a recycled view last showed.
                switch(landItem.transferType) {
                    case 0:
                        transferIcon.setImageResource(DrawableIds.p_uav_ic_route_transfer_point_0);
                        break;
                    case 1:
                        transferIcon.setImageResource(DrawableIds.p_uav_ic_route_transfer_point_1);
                        break;
                    case 2:
                        transferIcon.setImageResource(DrawableIds.p_uav_ic_route_transfer_point_2);
                }
            } else {
                int transferId = ResourceIds.ly_transfer;
                View transferView = holder.views.get(transferId);
                if (transferView == null || !(transferView instanceof ImageView)) {
                    transferView = holder.itemView.findViewById(transferId);
                    holder.views.put(transferId, transferView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transferView, "foundView");
                }
                ((ImageView) transferView).setVisibility(View.GONE);
                // This lookup checks only for a missing cache entry, not the view's class.
                View clickView = holder.views.get(transferId);
                if (clickView == null) {
                    clickView = holder.itemView.findViewById(transferId);
                    holder.views.put(transferId, clickView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clickView, "foundView");
                }
                clickView.setOnClickListener((View.OnClickListener)null);
                // Drops the id registered by bindChildClick at later positions, matching the
                // listener just cleared.
                holder.childClickIds.remove(Integer.valueOf(transferId));
            }
        }

    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Any other view type is left to BaseListAdapter.
        if (viewType != COMBINE_ITEM) {
            return super.createItemHolder(parent, viewType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.p_uav_item_combine_land, parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            BaseViewHolder vh = new BaseViewHolder(itemView);
            // The holder copies the listener reference held now; a listener set on the adapter
            // later does not reach holders already created.
            vh.listener = this.listener;
            return vh;
        }
    }

    public RouteLandAdapter() {
        super(-1);
        tracker.setChoiceMode(3);
    }

    /**
     * Base type for list entries; the int constructor ignores its argument.
     */
    public static class LandItemBase {
        public LandItemBase() {
        }

        public LandItemBase(int viewType) {
        }
    }

    public static final class LandItem extends LandItemBase {
        public FieldData land;

        /**
         * Picks the transfer icon: 0, 1 and 2 map to drawables, and other values draw nothing new.
         */
        public int transferType;

        /**
         * @param land field land
         * @param flag bit mask; when bit 4 is set, type is replaced by 0
         * */
        public LandItem(FieldData land, boolean lastCombined, int type, final int flag) {
            // Passes 1, the same value as COMBINE_ITEM, to a constructor that ignores it.
            super(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(land, "land");
            boolean combined = (flag & 0x0002) != 0 ? false: lastCombined;
            // Flag bit value 4 forces transferType to 0. For example, flag 6 with type 2 gives 0,
            // while flag 2 with type 2 keeps 2.
            type = (flag & 0x0004) != 0? 0 : type;
            this.land = land;
            this.transferType = type;
        }
    }
}
