package app.mapping.ui.land;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.geo.LandConverter;
import app.resource.ResourceIds;
import app.unit.AreaUnits;
import app.unit.LengthUnits;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LandViewHolderTest {

    private static <T extends View> T add(FrameLayout row, T view, int id) {
        view.setId(id);
        row.addView(view);
        return view;
    }

    @Test
    public void theLandRowShowsTheAreaInTheUnitTheSettingPicks() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("pref_unit_AREA", Context.MODE_PRIVATE).edit().putString("default", "mu").commit();
        AreaUnits.init(context);
        LengthUnits.init(context);
        FrameLayout row = new FrameLayout(context);
        add(row, new TextView(context), ResourceIds.mapping_tv_item_route_name);
        add(row, new TextView(context), ResourceIds.mapping_tv_item_land_id);
        TextView area = add(row, new TextView(context), ResourceIds.mapping_tv_item_area_size);
        add(row, new TextView(context), ResourceIds.mapping_tv_item_segment_length);
        add(row, new TextView(context), ResourceIds.mapping_tv_item_create_at);
        add(row, new ImageView(context), ResourceIds.mapping_iv_item_land_type);
        add(row, new ImageButton(context), ResourceIds.mapping_btn_item_land_check);
        add(row, new ImageButton(context), ResourceIds.mapping_ib_item_land_menu);
        add(row, new ImageView(context), ResourceIds.mapping_iv_item_land_status);

        LandV5Data stored = new LandV5Data();
        stored.setName("North field");
        stored.setType(LandEnum.STANDER.getType());
        stored.setBoundAreaSize(1000);
        LandViewHolder holder = new LandViewHolder(row);
        holder.bind(LandConverter.toLandData(stored));

        // 1000 m² in mu
        assertEquals("1.5" + AreaUnits.mu.symbol, area.getText().toString());
    }
}
