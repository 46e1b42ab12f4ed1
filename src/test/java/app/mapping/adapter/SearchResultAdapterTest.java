package app.mapping.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import app.land.model.LandDraft;
import app.mapping.ui.land.LandSearchViewHolder;
import app.unit.AreaUnits;
import app.unit.LengthUnits;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.model.SearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultAdapterTest {

    @Test
    public void aFoundLandShowsItsNameAndAreaAndNoIdBeforeUpload() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("pref_unit_AREA", Context.MODE_PRIVATE).edit().putString("default", "ha").commit();
        AreaUnits.init(context);
        LengthUnits.init(context);
        SearchResultAdapter adapter = new SearchResultAdapter();
        LandSearchViewHolder holder = (LandSearchViewHolder) adapter.createItemHolder(new FrameLayout(context), SearchResult.Type.LAND.getValue());

        LandDraft land = new LandDraft();
        land.setName("North field");
        land.setType(LandEnum.STANDER.getType());
        land.setBoundAreaSize(25000);
        adapter.bindItem(holder, 0, new SearchResult(SearchResult.Type.LAND, land));

        assertEquals("North field", holder.searchNameView.getText().toString());
        assertEquals("(--)", holder.searchIdView.getText().toString());
        // 25000 m² in hectares
        assertEquals("2.5" + AreaUnits.hectare.symbol, holder.searchAreaView.getText().toString());
    }
}
