package app.mapping.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.land.model.LandItem;
import app.land.task.ContractToLandMapper;
import app.resource.ResourceIds;
import app.ui.recycler.BaseViewHolder;
import app.unit.AreaUnits;

import com.ralranix.agri.mapping.database.entity.ContractData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contract list: a stored contract becomes a row with its name, crop and both areas in their own fields. */
@RunWith(RobolectricTestRunner.class)
public class ContractItemAdapterTest {

    @Test
    public void bindsAStoredContract() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContractData contract = new ContractData();
        contract.setName("north farm");
        contract.setCrop("rice");
        contract.setAddress("river road");
        contract.setSurveyAreaSize(3000);
        contract.setSprayAreaSize(2000);
        LandItem item = (LandItem) ContractToLandMapper.INSTANCE.apply(contract);
        ContractItemAdapter adapter = new ContractItemAdapter();
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.bindItem(holder, 0, item);
        assertEquals("north farm", text(holder, ResourceIds.mapping_tv_item_contract_name));
        assertEquals("rice", text(holder, ResourceIds.mapping_tv_item_contract_crop));
        assertEquals(AreaUnits.getDefault().formatFromStandard(3000.0), text(holder, ResourceIds.mapping_tv_item_contract_survey_area_size));
        assertEquals(AreaUnits.getDefault().formatFromStandard(2000.0), text(holder, ResourceIds.mapping_tv_item_contract_spray_area_size));
    }

    private static String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
