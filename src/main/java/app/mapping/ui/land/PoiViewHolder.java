/*
 * Keeps the name TextView of one POI search row, found once in the constructor so binding code can
 * set it directly.
 */
package app.mapping.ui.land;

import android.view.View;
import android.widget.TextView;

import app.resource.ResourceIds;
import app.ui.recycler.BaseViewHolder;

public final class PoiViewHolder extends BaseViewHolder {
   public final TextView poiNameView;

   public PoiViewHolder(View itemView) {
      super(itemView);
      this.poiNameView = (TextView)itemView.findViewById(ResourceIds.mapping_tv_item_search_poi_name);
   }
}
