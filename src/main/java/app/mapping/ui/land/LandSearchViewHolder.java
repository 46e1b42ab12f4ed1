/*
 * Holds the views of one land row in the search results, each looked up once by id in the
 * constructor so binding code can fill them without repeated findViewById calls. It also stores
 * default length and area formatters and a display mode that starts at 1. The menu button's id is
 * passed to the base class's bindChildClick.
 */
package app.mapping.ui.land;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.ResourceIds;
import app.ui.recycler.BaseViewHolder;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.LengthUnits;

public final class LandSearchViewHolder extends BaseViewHolder {
   public final ImageView searchTypeIcon;
   public final TextView searchNameView;
   public final TextView searchIdView;
   public final TextView searchAreaView;
   public final TextView searchSegmentView;
   public final TextView searchCreateAtView;
   public final ImageView searchSourceIcon;
   public final ImageView searchStatusIcon;
   public final ImageButton searchMenuButton;
   public int searchDisplayMode;
   /**
    * Typed as AreaUnit but filled from LengthUnits.getDefault(). The value is read once, so the
    * holder keeps whatever default was current when it was created, as does the area formatter
    * below.
    */
   public final AreaUnit searchLengthFormatter;
   public final AreaUnit searchAreaFormatter;

   public LandSearchViewHolder(View itemView) {
      super(itemView);
      // Each cast assumes the row layout holds a view of that type under the id; a view of another
      // type throws ClassCastException while the holder is being constructed.
      View child = itemView.findViewById(ResourceIds.mapping_tv_item_search_land_name);
      this.searchNameView = (TextView)child;
      child = itemView.findViewById(ResourceIds.mapping_tv_item_search_land_id);
      this.searchIdView = (TextView)child;
      child = itemView.findViewById(ResourceIds.mapping_tv_item_search_land_area_size);
      this.searchAreaView = (TextView)child;
      child = itemView.findViewById(ResourceIds.mapping_tv_item_search_land_segment_length);
      this.searchSegmentView = (TextView)child;
      child = itemView.findViewById(ResourceIds.mapping_tv_item_search_land_create_at);
      this.searchCreateAtView = (TextView)child;
      child = itemView.findViewById(ResourceIds.mapping_iv_item_search_land_type);
      this.searchTypeIcon = (ImageView)child;
      child = itemView.findViewById(ResourceIds.mapping_iv_item_search_land_source);
      this.searchSourceIcon = (ImageView)child;
      child = itemView.findViewById(ResourceIds.mapping_iv_item_search_land_status);
      this.searchStatusIcon = (ImageView)child;
      int menuId = ResourceIds.mapping_ib_item_search_land_menu;
      child = itemView.findViewById(menuId);
      this.searchMenuButton = (ImageButton)child;
      this.searchLengthFormatter = LengthUnits.getDefault();
      this.searchAreaFormatter = AreaUnits.getDefault();
      this.searchDisplayMode = 1;
      this.bindChildClick(menuId);
   }
}
