package app.mapping.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.land.model.Route2;
import app.resource.ResourceIds;
import app.ui.recycler.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AI regions list: a region row shows its number and its area in the chosen area unit. */
@RunWith(RobolectricTestRunner.class)
public class LandRegionAdapterTest {

    @Test
    public void bindsARegionRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LandRegionAdapter adapter = new LandRegionAdapter();
        BaseViewHolder holder = adapter.createItemHolder(new FrameLayout(activity), 0);
        Route2 region = new Route2();
        region.id = 42;
        region.areaSize = 2000;
        adapter.bindItem(holder, 0, region);
        assertEquals("#42", ((TextView) holder.itemView.findViewById(ResourceIds.tv_item_land_region_id)).getText().toString());
        assertEquals(adapter.areaUnit.formatFromStandard(2000.0),
                ((TextView) holder.itemView.findViewById(ResourceIds.tv_item_land_region_area_size)).getText().toString());
    }
}
