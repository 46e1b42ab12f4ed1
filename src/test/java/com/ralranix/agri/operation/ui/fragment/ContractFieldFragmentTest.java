package com.ralranix.agri.operation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.api.ApiService;
import app.config2.SessionInfo;
import app.login.LoginManager;
import app.menu.MenuDialogFragment;
import app.resources.ViewIds;
import app.data.contractland.ContractLandDao;
import app.field2.FieldRecord;
import app.registry.ModuleRegistry;
import app.syrario.ContractLandRepository;

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.manager.ContractManager;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.agri.model.NewContractBody;
import com.ralranix.cloud.agri.model.OAuthTokenBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContractFieldFragmentTest {

    private static ContractLandData land(String guid, long contractId, String name) {
        ContractLandData land = new ContractLandData();
        land.setContainerFieldGuid(guid);
        land.setContractId(contractId);
        land.setName(name);
        return land;
    }

    /** The contract's land page lists the selected contract's lands from the operation database. */
    @Test
    public void listsTheSelectedContractsLands() throws Exception {
        StandIn.start();
        OperationDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OperationDataBase.class)
                .allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO contracts (contract_id, guid, name, address, area_size, crop,"
                + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                + " survey_area_size, contract_land_offset, contract_content) VALUES (17,'c-17','North','',0,'rice','',0,'u',0,0,0,0,0,0,0,0,0,'')");
        ((ContractLandDao) db.contractLandDao()).insert(land("a", 17, "East"), land("b", 17, "West"), land("c", 18, "Other"));
        OperationDataBase.instance = db;
        ModuleRegistry.register("FieldManager", new ContractLandRepository());
        ModuleRegistry.register("ContractManager", new ContractManager());
        SessionInfo.sessionId = "c-17";
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ContractFieldFragment fragment = new ContractFieldFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            StandIn.idleUntil(() -> fragment.getAdapter().getItemCount() >= 2);
            Set<String> keys = new HashSet<>();
            for (int i = 0; i < fragment.getAdapter().getItemCount(); i++) {
                keys.add(((FieldRecord) fragment.getAdapter().getItem(i)).key);
            }
            assertEquals(Set.of("a", "b"), keys);
        } finally {
            SessionInfo.sessionId = null;
            OperationDataBase.instance = null;
            db.close();
        }
    }

    /** The lands picked in the land picker are shared to the contract and, once synced, listed on its page. */
    @Test
    public void pickedLandsAreSharedToTheContractAndListed() throws Exception {
        StandIn.start();
        StandIn.register("13900000282", "password282");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000282", "password282").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        ApiService workspace = Cloud.Companion.createWorkspaceService();
        LandBean bean = new LandBean();
        bean.setGuid("land-picked");
        bean.setName("Picked field");
        bean.setType(1);
        String container = workspace.saveLand(login.getAccess_token(), bean).execute().body().getData().getContainer_field_guid();
        NewContractBody contract = new NewContractBody();
        contract.setGuid("c-picked");
        contract.setName("Picked");
        long id = workspace.saveContract(login.getAccess_token(), contract).execute().body().getData().getId();

        OperationDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OperationDataBase.class)
                .allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO contracts (contract_id, guid, name, address, area_size, crop,"
                + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                + " survey_area_size, contract_land_offset, contract_content) VALUES (?,'c-picked','Picked','',0,'','',0,'u',0,0,0,0,0,0,0,0,0,'')",
                new Object[]{id});
        OperationDataBase.instance = db;
        ModuleRegistry.register("FieldManager", new ContractLandRepository());
        ModuleRegistry.register("ContractManager", new ContractManager());
        SessionInfo.sessionId = "c-picked";
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ContractFieldFragment fragment = new ContractFieldFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

            // the page's menu opens the land picker; its answer (LandPickerActivityTest): the picked lands' container guids
            fragment.requireView().findViewById(ViewIds.iv_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            MenuDialogFragment menu = (MenuDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menuDialogFragment");
            menu.listener.onItemSelected(menu.menuItems.get(0));
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals("com.ralranix.agri.mapping.ui.activity.LandPickerActivity", picker.getComponent().getClassName());
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("choose_land", "[\"" + container + "\"]"));
            StandIn.idleUntil(() -> fragment.getAdapter().getItemCount() == 1);
            assertEquals("land-picked", ((FieldRecord) fragment.getAdapter().getItem(0)).description);
        } finally {
            SessionInfo.sessionId = null;
            OperationDataBase.instance = null;
            LoginManager.INSTANCE.user.accessToken = "";
            db.close();
        }
    }

    private static void tap(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** A row of a list in a dialog, laid out as the screen shows it, once the list holds it. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() > position);
        assertTrue(list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * From the home, the contract picked in the picker opens its land page; the menu's refresh syncs its three lands
     * from the workspace, the loading view naming the lands still to sync, and hides once the sync ends.
     */
    @Test
    public void menusRefreshShowsTheLandsLeftToSync() throws Exception {
        OperationModulesTest.login();
        // the contract and its lands as the cloud holds them (saved from another of the user's devices)
        String token = LoginManager.INSTANCE.user.accessToken;
        ApiService workspace = Cloud.Companion.createWorkspaceService();
        NewContractBody contract = new NewContractBody();
        contract.setGuid("c-sync");
        contract.setName("Synced");
        workspace.saveContract(token, contract).execute();
        for (String name : List.of("East", "West", "South")) {
            LandBean land = new LandBean();
            land.setGuid("field-" + name);
            land.setName(name);
            land.setType(1);
            workspace.saveContractLand(token, "c-sync", land).execute();
        }
        ActivityController<OperationHomeActivity> controller = OperationHomeActivityTest.open(null);
        try {
            OperationHomeActivity home = controller.get();
            tap(home.findViewById(ViewIds.fl_home_container_contracts));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment picker = home.getSupportFragmentManager().findFragmentByTag("DIALOG");
            tap(row(picker.requireView().findViewById(ViewIds.rvc_contracts), 0));
            shadowOf(Looper.getMainLooper()).idle();
            ContractFieldFragment page = (ContractFieldFragment) home.getSupportFragmentManager().findFragmentByTag("ContractFieldFragment");
            View loading = page.requireView().findViewById(ViewIds.vg_loading).findViewWithTag("loading");
            StandIn.idleUntil(() -> page.getAdapter().getItemCount() == 3 && !loading.isShown()); // the page's own sync on opening
            assertTrue(page.getAdapter().getItemCount() == 3 && !loading.isShown());

            TextView message = loading.findViewById(ViewIds.mapping_tv_loading_message);
            List<String> shown = new ArrayList<>(); // each message as it is set, while the loading view shows
            message.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(Editable s) {
                    if (loading.isShown()) shown.add(s.toString());
                }
            });
            tap(page.requireView().findViewById(ViewIds.iv_more));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment menu = home.getSupportFragmentManager().findFragmentByTag("menuDialogFragment");
            View refresh = row(menu.requireView().findViewById(ViewIds.xdk_rv_menu), 1);
            assertEquals("Landlist refresh", ((TextView) refresh.findViewById(ViewIds.xdk_tv_item_menu_label)).getText().toString());
            tap(refresh);
            assertTrue(loading.isShown());
            StandIn.idleUntil(() -> !loading.isShown());
            assertFalse(loading.isShown());
            assertEquals(List.of("Refreshing lands: 2 left", "Refreshing lands: 1 left", "Refreshing lands: 0 left"), shown);
        } finally {
            OperationHomeActivityTest.close(controller);
            SessionInfo.sessionId = null;
        }
    }
}
