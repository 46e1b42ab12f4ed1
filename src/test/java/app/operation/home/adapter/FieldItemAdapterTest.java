package app.operation.home.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.drag.LandConverter;
import app.resources.ViewIds;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.agri.operation.db.data.ContractLandData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stored contract land as the home's land list shows it: converted to a record, bound to a row. */
@RunWith(RobolectricTestRunner.class)
public class FieldItemAdapterTest {

    @Test
    public void spotLandRowShowsItsIdNameAndSpotCount() {
        ContractLandData data = new ContractLandData();
        data.setContainerFieldId(42L);
        data.setName("north");
        data.setType(2); // a spot land: the size column counts its records
        data.setGis("{\"records\":[{\"id\":1},{\"id\":2},{\"id\":3}]}");

        FieldItemAdapter adapter = new FieldItemAdapter();
        adapter.replaceAll(Collections.singletonList(LandConverter.toFieldRecord(data)));
        BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(
                new FrameLayout(ApplicationProvider.getApplicationContext()), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("#42", ((TextView) holder.itemView.findViewById(ViewIds.tv_id)).getText().toString());
        assertEquals("north", ((TextView) holder.itemView.findViewById(ViewIds.tv_name)).getText().toString());
        assertEquals("3", ((TextView) holder.itemView.findViewById(ViewIds.tv_area)).getText().toString());
    }
}
