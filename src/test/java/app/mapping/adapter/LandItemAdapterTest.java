package app.mapping.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.land.model.LandDetail;
import app.land.model.LandDraft;
import app.land.model.SortConfig;
import app.login.LoginManager;
import app.mapping.MappingRepository;
import app.mapping.bounds.SaveLandDataTask;
import app.mapping.ui.land.LandViewHolder;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LandItemAdapterTest {

    /** The user's stored land is a row of the list; multi-select swaps the menu for the check and uncovers a selected row. */
    @Test
    public void storedLandIsListedAndMultiSelectMarksTheSelectedRow() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-lands";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail("land-east");
        land.setDescription("East field");
        MappingRepository.serverRegistry.cache.diskIO.execute(new SaveLandDataTask(land));
        LiveData<PagedList<LandDraft>> lands = new LandViewModel().queryLands(new SortConfig());
        lands.observeForever(list -> { });
        StandIn.idleUntil(() -> lands.getValue() != null && lands.getValue().size() == 1);

        LandItemAdapter adapter = new LandItemAdapter();
        adapter.submitList(lands.getValue());
        LandViewHolder row = (LandViewHolder) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("East field", row.routeNameView.getText().toString());
        assertEquals(View.VISIBLE, row.menuButton.getVisibility());
        assertEquals(View.GONE, row.checkButton.getVisibility());

        adapter.setMode(2);
        adapter.tracker.selectedItems.put(0, true);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.menuButton.getVisibility());
        assertEquals(View.VISIBLE, row.checkButton.getVisibility());
        assertEquals(View.INVISIBLE, row.overlay.getVisibility());
    }
}
