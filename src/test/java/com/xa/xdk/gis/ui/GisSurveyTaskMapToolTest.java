package com.xa.xdk.gis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.adapter.MapWidget;
import app.map.tool.ToolDialog;
import app.survey.db.GisSurveyTaskData;

import com.ralranix.agri.map.osmdroid.widget.MapHelper;
import com.ralranix.app.agri.R;
import com.xa.xdk.gis.db.GisSurveyTaskManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The survey task item of the map's tool panel closes the panel and lists the saved survey tasks;
 * a tap on a task centres the map on it.
 */
@RunWith(RobolectricTestRunner.class)
public class GisSurveyTaskMapToolTest {

    @Test
    public void surveyTaskItemListsTheTasksAndATapCentresTheMap() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GisSurveyTaskManager manager = new GisSurveyTaskManager(activity, "u1");
        manager.getDatabase().taskDao().insert(Collections.singletonList(new GisSurveyTaskData("1", "T1",
                121.0, 31.0, 0L, "field road", 0L, 2.0, "", "", 1, 1, "", "", "")));
        GisSurveyTaskManager.Companion.setInstance(manager);
        MapWidget map = new MapWidget(activity);
        activity.setContentView(map.getView());
        FragmentManager fragments = activity.getSupportFragmentManager();
        ToolDialog tools = new MapHelper(map).getMapToolDialog();
        tools.addTool(GisSurveyTaskMapTool.Companion.build(tools, map, fragments));
        tools.show(fragments);
        shadowOf(Looper.getMainLooper()).idle();

        tools.requireView().findViewById(R.id.item_surveyflight_task).findViewById(R.id.ctn_item).performClick();
        GisSurveyTaskListSlideDialog list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = (GisSurveyTaskListSlideDialog) fragments.findFragmentByTag("SimpleListSlideDialog");
        }
        assertNull(fragments.findFragmentByTag("MapThingDialog"));
        RecyclerView rows = list.requireView().findViewById(R.id.rv_list);
        View row = rows.getChildAt(0);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(31.0, map.getCenter().getLatitude(), 1e-4);
        assertEquals(121.0, map.getCenter().getLongitude(), 1e-4);
    }
}
