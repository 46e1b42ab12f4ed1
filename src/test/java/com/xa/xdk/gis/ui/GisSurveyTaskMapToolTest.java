package com.xa.xdk.gis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ConfigStore;
import app.login.LoginManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * The survey task item of the home's layer panel closes the panel and lists the user's survey tasks, a pull
 * reading them from the cloud with the day each was flown; a tap on a task centres the map on it.
 */
@RunWith(RobolectricTestRunner.class)
public class GisSurveyTaskMapToolTest {

    @Test
    public void surveyTaskItemListsTheCloudsTasksWithTheirDateAndATapCentresTheMap() throws Exception {
        ActivityController<OperationHomeActivity> home = OperationModulesTest.loginAndOpenHome();
        try {
            StandIn.SERVER.publishSurveyTask(LoginManager.INSTANCE.user.guid, "East orchard",
                    "POLYGON((121 31,121.0004 31,121.0004 31.0004,121 31.0004,121 31))", 2.0, 1700049600L); // 2023-11-15 12:00 UTC
            OperationHomeActivity activity = home.get();
            FragmentManager fragments = activity.getSupportFragmentManager();
            activity.findViewById(R.id.rover_ib_home_map_widgets).findViewById(R.id.btn_layer).performClick();
            StandIn.idleUntil(() -> fragments.findFragmentByTag("MapThingDialog") != null);
            fragments.findFragmentByTag("MapThingDialog").requireView().findViewById(R.id.item_surveyflight_task)
                    .findViewById(R.id.ctn_item).performClick();
            StandIn.idleUntil(() -> fragments.findFragmentByTag("SimpleListSlideDialog") != null
                    && fragments.findFragmentByTag("SimpleListSlideDialog").getView() != null);
            assertNull(fragments.findFragmentByTag("MapThingDialog"));
            GisSurveyTaskListSlideDialog list = (GisSurveyTaskListSlideDialog) fragments.findFragmentByTag("SimpleListSlideDialog");
            RecyclerView rows = list.requireView().findViewById(R.id.rv_list);
            ((BGARefreshLayout) list.requireView().findViewById(R.id.refresh_layout)).beginRefreshing(); // a pull on the list
            StandIn.idleUntil(() -> rows.getChildCount() == 1);
            View row = rows.getChildAt(0);
            assertEquals("East orchard", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            String date = ((TextView) row.findViewById(R.id.tv_date)).getText().toString();
            assertTrue(date, date.startsWith("2023/11/15"));

            float x = row.getX() + row.getWidth() / 2f;
            float y = row.getY() + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            StandIn.idleUntil(() -> Math.abs(activity.getMap().getCenter().getLatitude() - 31.0002) < 1e-4);
            assertEquals(31.0002, activity.getMap().getCenter().getLatitude(), 1e-4);
            assertEquals(121.0002, activity.getMap().getCenter().getLongitude(), 1e-4);
        } finally {
            OperationHomeActivityTest.close(home);
            LoginManager.INSTANCE.user.accessToken = ""; // a later first run starts logged out
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
