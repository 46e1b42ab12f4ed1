package com.ralranix.agri.operation.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginManager;
import app.resources3.ViewIds;
import app.uav.route.planning.UnitFormatter.AreaFormatter;
import app.ui.recycler.BaseDiffAdapter;

import com.ralranix.agri.operation.record.api.model.DayWorkBean;
import com.ralranix.agri.operation.record.ui.activity.RecordHomeActivity;
import com.ralranix.agri.operation.record.ui.fragment.DayContractFieldFragment;
import com.ralranix.agri.operation.record.ui.fragment.DayContractFieldRecordFragment;
import com.ralranix.agri.operation.record.ui.fragment.DayContractFieldRecordsFragment;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RecordHomeActivityTest {

    static String record(String guid, String user, long createAt, double area) {
        return "{\"version\":4,\"guid\":\"" + guid + "\",\"user_guid\":\"" + user + "\",\"create_at\":" + createAt
                + ",\"contract_guid\":\"c1\",\"land_guid\":\"l1\",\"summary\":{\"area_size\":" + area + ",\"estimate_time\":90}"
                + ",\"team_guid\":\"\",\"task_guid\":\"t1\",\"ground_station\":{\"os\":\"android\",\"version\":\"1\"},\"rtk_station\":{}"
                + ",\"uav\":{\"sn\":\"UAV1\",\"modules\":[],\"home_point\":{\"lat\":23.1,\"lng\":113.2}},\"options\":{}"
                + ",\"waypoints\":[{\"lat\":23.1,\"lng\":113.2}]}";
    }

    // Records that the devices' record upload sent show in the records home as one row a day, newest first,
    // with the day's worked area; the header shows the account's totals; a day opens its contracts.
    @Test
    public void dayListShowsTheUploadedRecordsByDay() throws Exception {
        StandIn.start();
        StandIn.register("13900000151", "password151");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000151", "password151").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        long day = java.time.LocalDate.of(2025, 12, 17).toEpochDay() * 86400;
        Cloud.INSTANCE.createWorkspaceService().uploadRecord(record("r1", login.getGuid(), day - 3600, 1000)).execute();
        Cloud.INSTANCE.createWorkspaceService().uploadRecord(record("r2", login.getGuid(), day + 3600, 2000)).execute();
        Cloud.INSTANCE.createWorkspaceService().uploadRecord(record("r3", login.getGuid(), day + 7200, 500)).execute();

        RecordHomeActivity activity = Robolectric.buildActivity(RecordHomeActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(ViewIds.data_recycler);
        StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2025-12-17", ((TextView) rows.getChildAt(0).findViewById(ViewIds.tv_day)).getText().toString());
        assertEquals("2025-12-16", ((DayWorkBean) ((BaseDiffAdapter<?>) rows.getAdapter()).getItemOrNull(1)).getDate());
        assertEquals("3", ((TextView) activity.findViewById(ViewIds.work_num_tv)).getText().toString());

        // a day opens its contracts: the one worked that day, with its worked area
        rows.getChildAt(0).performClick();
        StandIn.idleUntil(() -> contracts(activity) != null && contracts(activity).getChildCount() == 1);
        String title = ((TextView) page(activity).getView().findViewById(ViewIds.toolbar_title)).getText().toString();
        assertTrue(title, title.contains("(2025/12/1")); // the day's date_timestamp in seconds
        assertEquals(AreaFormatter.format(2500.0) + "/" + AreaFormatter.format(0.0),
                ((TextView) contracts(activity).getChildAt(0).findViewById(ViewIds.tv_area_size)).getText().toString());

        // the contract opens its lands: the one land, with that day's worked area
        contracts(activity).getChildAt(0).performClick();
        StandIn.idleUntil(() -> page(activity) instanceof DayContractFieldFragment && contracts(activity) != null && contracts(activity).getChildCount() == 1);
        View land = contracts(activity).getChildAt(0);
        assertEquals(AreaFormatter.format(2500.0), ((TextView) land.findViewById(ViewIds.tv_area_size)).getText().toString());

        // a selected land opens its records: one row a record
        land.performClick();
        StandIn.idleUntil(() -> contracts(activity).getChildAt(0).findViewById(ViewIds.btn_details).getVisibility() == View.VISIBLE);
        contracts(activity).getChildAt(0).findViewById(ViewIds.btn_details).performClick();
        StandIn.idleUntil(() -> page(activity) instanceof DayContractFieldRecordsFragment && contracts(activity) != null && contracts(activity).getChildCount() == 2);
        assertEquals(2, contracts(activity).getAdapter().getItemCount());
        assertEquals("01:00", ((TextView) contracts(activity).getChildAt(0).findViewById(ViewIds.create_time_tv)).getText().toString());

        // a selected record (its log loaded) opens its page, titled with its land and start time
        StandIn.idleUntil(() -> {
            View nav = contracts(activity).getChildAt(0).findViewById(ViewIds.nav_tv);
            if (nav.getVisibility() != View.VISIBLE) contracts(activity).getChildAt(0).performClick();
            return nav.getVisibility() == View.VISIBLE;
        });
        contracts(activity).getChildAt(0).findViewById(ViewIds.nav_tv).performClick();
        StandIn.idleUntil(() -> page(activity) instanceof DayContractFieldRecordFragment && page(activity).getView() != null);
        assertTrue(((TextView) page(activity).getView().findViewById(ViewIds.toolbar_title)).getText().toString().endsWith("(01:00)"));
        assertEquals("UAV1", ((TextView) page(activity).getView().findViewById(ViewIds.uav_type_tv)).getText().toString());
    }

    // A day's row shows the area worked that day beside its date.
    @Test
    public void dayRowShowsTheDaysWorkedArea() throws Exception {
        StandIn.start();
        StandIn.register("13900000153", "password153");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000153", "password153").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        long day = java.time.LocalDate.of(2025, 12, 17).toEpochDay() * 86400;
        Cloud.INSTANCE.createWorkspaceService().uploadRecord(record("r1", login.getGuid(), day + 3600, 2000)).execute();

        RecordHomeActivity activity = Robolectric.buildActivity(RecordHomeActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(ViewIds.data_recycler);
        StandIn.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals(AreaFormatter.format(2000.0), ((TextView) rows.getChildAt(0).findViewById(ViewIds.tv_day_area_size)).getText().toString());
    }

    private static Fragment page(RecordHomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fl_second_content);
    }

    private static RecyclerView contracts(RecordHomeActivity activity) {
        Fragment page = page(activity);
        return page == null || page.getView() == null ? null : page.getView().findViewById(ViewIds.data_recycler);
    }
}
