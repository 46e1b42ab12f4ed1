package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialogFragment;
import app.login.LoginManager;
import app.mapping.MappingRepository;
import app.mapping.aitask.SearchBarFragment;
import app.mapping.bounds.MenuDialog;
import app.land.model.LandDraft;
import app.mapping.bounds.AssignContractFragment;
import app.menu.MenuItem;
import app.api.ApiService;
import app.resource.ResourceIds;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.agri.model.NewContractBody;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.agri.model.SyncLandsBean;
import com.ralranix.agri.mapping.model.SearchResult;
import com.ralranix.app.agri.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The lands screen's search bar and its list menu (multi-edit), as the screen's buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class LandsSearchAndMenuTest {

    private LandsActivity openWithLand(String guid, String name) throws Exception {
        LoginManager.INSTANCE.user.guid = "user-search";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandV5Data land = new LandV5Data();
        land.setFieldGuid(guid);
        land.setName(name);
        land.setType(1);
        land.setCenterLat(30.0);
        land.setCenterLng(120.0);
        land.setCreateAt(1L);
        land.setUpdateAt(System.currentTimeMillis());
        LandsActivityTest.store(land);
        LandsActivity activity = Robolectric.buildActivity(LandsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.idleUntil(() -> activity.landsAdapter.getItemCount() == 1);
        return activity;
    }

    @Test
    public void searchBarFindsAStoredLandByName() throws Exception {
        LandsActivity activity = openWithLand("land-north", "North orchard");

        activity.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchBarFragment bar = (SearchBarFragment) activity.getSupportFragmentManager()
                .findFragmentById(ResourceIds.mapping_vg_lands_action_menu);
        EditText keyword = bar.getView().findViewById(R.id.et_search_bar_keyword);
        keyword.setText("orchard");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = activity.findViewById(R.id.rv_lands);
        StandIn.idleUntil(() -> list.getAdapter() == activity.searchAdapter);
        assertEquals(1, activity.searchAdapter.getItemCount());
        SearchResult result = (SearchResult) activity.searchAdapter.getItem(0);
        assertEquals("land-north", ((LandDraft) result.result).code);

        // cancel gives the list back to the lands adapter
        bar.getView().findViewById(R.id.tv_search_bar_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.landsAdapter, list.getAdapter());
    }

    @Test
    public void multiEditDeletesTheSelectedLands() throws Exception {
        LandsActivity activity = openWithLand("land-west", "West field");

        activity.landsMenuIb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialog menu = (MenuDialog) activity.getSupportFragmentManager().findFragmentByTag("lands");
        menu.itemListener.onItemSelected(menu.menuItems.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.multiModeContextMenuCtn.getVisibility());

        // nothing selected: delete only tells so
        activity.findViewById(R.id.mapping_btn_land_multi_delete).performClick();
        assertEquals(activity.getString(R.string.mapping_lands_none_selected), ShadowToast.getTextOfLatestToast());

        activity.landsAdapter.tracker.setSelection(0, true);
        activity.findViewById(R.id.mapping_btn_land_multi_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        confirm.listener.onConfirm(confirm);
        StandIn.idleUntil(() -> activity.landsAdapter.getItemCount() == 0);
        assertEquals(0, activity.landsAdapter.getItemCount());
    }

    /** A row's menu assigns the uploaded land to a contract picked from the synced contracts (the workspace lists it under that contract), and updates it from the workspace. */
    @Test
    public void landMenuAssignsTheLandToAPickedContract() throws Exception {
        StandIn.start();
        StandIn.register("13900000281", "password281");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000281", "password281").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        try {
            ApiService workspace = Cloud.Companion.createWorkspaceService();
            LandBean bean = new LandBean();
            bean.setGuid("land-assign");
            bean.setName("South field");
            bean.setType(1);
            String container = workspace.saveLand(login.getAccess_token(), bean).execute().body().getData().getContainer_field_guid();
            NewContractBody contract = new NewContractBody();
            contract.setGuid("contract-assign");
            contract.setName("South contract");
            workspace.saveContract(login.getAccess_token(), contract).execute();

            MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
            LandV5Data land = new LandV5Data();
            land.setFieldGuid("land-assign");
            land.setContainerFieldGuid(container);
            land.setName("South field");
            land.setType(1);
            land.setStatus(LandStatusEnum.SYNC.getType());
            land.setCreateAt(1L);
            land.setUpdateAt(System.currentTimeMillis());
            LandsActivityTest.store(land);
            LandsActivity activity = Robolectric.buildActivity(LandsActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            StandIn.idleUntil(() -> activity.landsAdapter.getItemCount() == 1);

            activity.landsAdapter.listener.onChildClick(activity.landsMenuIb, 0); // the row's menu button
            shadowOf(Looper.getMainLooper()).idle();
            MenuDialog menu = (MenuDialog) activity.getSupportFragmentManager().findFragmentByTag("custom land");
            for (MenuItem item : menu.menuItems) {
                if (item.title.equals(activity.getString(R.string.mapping_common_assign))) menu.itemListener.onItemSelected(item);
            }
            shadowOf(Looper.getMainLooper()).idle();
            AssignContractFragment picker = (AssignContractFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
            assertEquals(List.of(container), picker.selectedLandGuids);
            StandIn.idleUntil(() -> picker.contractAdapter.getItemCount() == 1);
            picker.contractAdapter.listener.onItemClick(picker.contractsRv, 0);

            List<SyncLandsBean.LandsItem>[] listed = new List[1];
            StandIn.idleUntil(() -> {
                try {
                    listed[0] = workspace.syncContractLands(login.getAccess_token(), "contract-assign", 0, 30).execute().body().getData().getItems();
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
                return listed[0].size() == 1;
            });
            assertEquals("land-assign", listed[0].get(0).getField_guid());

            // the menu's update reads the land from the workspace again
            activity.landsAdapter.listener.onChildClick(activity.landsMenuIb, 0);
            shadowOf(Looper.getMainLooper()).idle();
            MenuDialog again = (MenuDialog) activity.getSupportFragmentManager().findFragmentByTag("custom land");
            for (MenuItem item : again.menuItems) {
                if (item.title.equals(activity.getString(R.string.mapping_common_update))) again.itemListener.onItemSelected(item);
            }
            StandIn.idleUntil(() -> activity.getString(R.string.mapping_lands_updated).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(activity.getString(R.string.mapping_lands_updated), ShadowToast.getTextOfLatestToast());
        } finally {
            LoginManager.INSTANCE.user.accessToken = "";
        }
    }
}
