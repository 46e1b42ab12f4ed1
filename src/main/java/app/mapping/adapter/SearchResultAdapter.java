/*
 * Binds search results of two kinds, land drafts and points of interest, into a RecyclerView list.
 * getItemViewType reads each SearchResult's type value. createItemHolder turns that value into a
 * LandSearchViewHolder or PoiViewHolder, each inflated from its own layout and given the adapter's
 * listener. bindItem then fills the holder according to its class. A land row shows id, creation
 * time, a size text that depends on the land type, and icons for type, source and status, while a
 * POI row shows only the name. On each land bind the adapter's tracker choice mode is copied into
 * the holder.
 */
package app.mapping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.land.model.LandDraft;
import app.land.model.SearchPoi;
import app.mapping.ui.land.PoiViewHolder;
import app.mapping.ui.land.LandSearchViewHolder;
import app.resource.LayoutRes;
import app.resource.MappingColorRes;
import app.resource.MappingDrawableRes;
import app.resource.StringResources;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class SearchResultAdapter extends BaseListAdapter {
    /**
     * A null item yields view type 0; createItemHolder serves it only if LAND or POI has that
     * value, and otherwise hands it to the base class.
     */
    @Override
    public int getItemViewType(int position) {
        SearchResult searchResult = (SearchResult) getItem(position);
        return searchResult != null ? searchResult.type.getValue() : 0;
    }

    /**
     * Delegates straight to createItemHolder, which holds the switch from view type to holder
     * class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Dispatches on the holder's class, not the item's type. The item's result is used only if it
     * is the class that holder expects, so a null SearchResult, a null result or a mismatched
     * result leaves the row unbound.
     */
    @Override
    public void bindItem(BaseViewHolder holder, int position, Object item) {
        SearchResult searchResult = (SearchResult) item;
        Intrinsics.checkNotNullParameter(holder, "rvHolder");
        if (holder instanceof LandSearchViewHolder) {
            LandDraft land = (LandDraft) ((searchResult != null ? searchResult.result : null) instanceof LandDraft ? searchResult != null ? searchResult.result : null : null);
            if (land != null) {
                LandSearchViewHolder landViewHolder = (LandSearchViewHolder) holder;
                Intrinsics.checkNotNullParameter(land, "land");
                // the holder takes the adapter's mode; mode 2 hides the menu button
                if ((landViewHolder.searchDisplayMode = this.tracker.choiceMode) == 2) {
                    landViewHolder.searchMenuButton.setVisibility(8);
                } else {
                    landViewHolder.searchMenuButton.setVisibility(0);
                }
                landViewHolder.searchNameView.setText(land.remark);
                long id = land.id;
                long createTime = land.createTime;
                double elevation = land.elevation;
                int spotCount = land.mode;
                int segmentCount = land.count;
                double area = land.area;
                // A positive id is shown in brackets in the normal text color, so id 42 gives
                // "(42)". An id of zero or less shows "(--)" in red.
                if (id > 0) {
                    TextView textView = landViewHolder.searchIdView;
                    textView.setText("(" + id + ")");
                    Context idContext = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(idContext, "landIdTv.context");
                    textView.setTextColor(idContext.getResources().getColor(MappingColorRes.base_color_text));
                } else {
                    landViewHolder.searchIdView.setText("(--)");
                    TextView textView = landViewHolder.searchIdView;
                    Context idContext = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(idContext, "landIdTv.context");
                    textView.setTextColor(idContext.getResources().getColor(MappingColorRes.base_color_red));
                }
                // Only a positive creation time is formatted through ByteConverter.formatTime;
                // zero or a negative value shows "--".
                if (createTime > 0) {
                    String timeText = ByteConverter.formatTime(createTime);
                    landViewHolder.searchCreateAtView.setText(timeText);
                } else {
                    landViewHolder.searchCreateAtView.setText("--");
                }
                // The size text depends on landType. The standard type hides the segment view and
                // shows elevation through searchAreaFormatter. The spot type shows the count read
                // from land.mode. The custom type shows the count from land.count and puts the
                // area in the segment view. Any other type changes neither view, so a recycled
                // holder keeps the text from its previous item.
                int landType = land.landType;
                if (landType == LandEnum.STANDER.getType()) {
                    landViewHolder.searchSegmentView.setVisibility(8);
                    landViewHolder.searchAreaView.setText(landViewHolder.searchAreaFormatter.formatScaled(Double.valueOf(elevation)));
                } else if (landType == LandEnum.SPOT.getType()) {
                    landViewHolder.searchSegmentView.setVisibility(8);
                    Context context = landViewHolder.searchAreaView.getContext();
                    String string = context.getString(StringResources.mapping_common_spot);
                    Intrinsics.checkNotNullExpressionValue(string, "areaSizeTv.context.getSt\u2026ring.mapping_common_spot)");
                    landViewHolder.searchAreaView.setText(spotCount + string);
                } else if (landType == LandEnum.CUSTOM.getType()) {
                    landViewHolder.searchSegmentView.setVisibility(0);
                    Context context = landViewHolder.searchAreaView.getContext();
                    String string = context.getString(StringResources.mapping_common_segment);
                    Intrinsics.checkNotNullExpressionValue(string, "areaSizeTv.context.getSt\u2026g.mapping_common_segment)");
                    landViewHolder.searchAreaView.setText(segmentCount + string);
                    landViewHolder.searchSegmentView.setText(landViewHolder.searchLengthFormatter.formatScaled(Double.valueOf(area)));
                }
                // Unlike the size text, the type icon has a fallback, the unknown-land icon, for
                // any landType outside the three known ones.
                int iconType = land.landType;
                if (iconType == LandEnum.STANDER.getType()) {
                    landViewHolder.searchTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_stander_land);
                } else if (iconType == LandEnum.SPOT.getType()) {
                    landViewHolder.searchTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_spot_land);
                } else if (iconType == LandEnum.CUSTOM.getType()) {
                    landViewHolder.searchTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_custom_land);
                } else {
                    landViewHolder.searchTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_unknown_land);
                }
                // Any source other than HMAP, including unrecognized values, gets the rover icon.
                if (land.sourceType == LandSourceEnum.HMAP.getType()) {
                    landViewHolder.searchSourceIcon.setImageResource(MappingDrawableRes.mapping_ic_land_source_type_hdmap);
                } else {
                    landViewHolder.searchSourceIcon.setImageResource(MappingDrawableRes.mapping_ic_land_source_type_rover);
                }
                // INIT and any unrecognized status share the unsynced icon; only EDIT and SYNC get
                // icons of their own.
                int status = land.statusType;
                if (status == LandStatusEnum.INIT.getType()) {
                    landViewHolder.searchStatusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_unsynced);
                } else if (status == LandStatusEnum.EDIT.getType()) {
                    landViewHolder.searchStatusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_edite);
                } else if (status == LandStatusEnum.SYNC.getType()) {
                    landViewHolder.searchStatusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_sysnced);
                } else {
                    landViewHolder.searchStatusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_unsynced);
                }
            }
        } else if (holder instanceof PoiViewHolder) {
            // POI rows set only the name text from the SearchPoi.
            SearchPoi searchPoi = (SearchPoi) ((searchResult != null ? searchResult.result : null) instanceof SearchPoi ? searchResult != null ? searchResult.result : null : null);
            if (searchPoi != null) {
                PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
                Intrinsics.checkNotNullParameter(searchPoi, "result");
                TextView nameView = poiViewHolder.poiNameView;
                Intrinsics.checkNotNullExpressionValue(nameView, "nameTv");
                nameView.setText(searchPoi.name);
            }
        }
    }

    /**
     * The base is given -1; LAND and POI rows get their layouts from createItemHolder.
     */
    public SearchResultAdapter() {
        super(-1);
    }

    /**
     * Each new holder receives the adapter's listener reference at creation, so a listener
     * assigned later reaches only holders created after that.
     */
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == SearchResult.Type.LAND.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mapping_item_search_land, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            LandSearchViewHolder landViewHolder = new LandSearchViewHolder(view);
            landViewHolder.listener = this.listener;
            return landViewHolder;
        } else if (viewType == SearchResult.Type.POI.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mapping_item_search_poi, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            PoiViewHolder poiViewHolder = new PoiViewHolder(view);
            poiViewHolder.listener = this.listener;
            return poiViewHolder;
        } else {
            // View types matching neither LAND nor POI are left to the base class.
            return super.createItemHolder(parent, viewType);
        }
    }
}
