package com.ralranix.agri.operation.ugv.r.mission.route.build.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import agri.ugv.route.task.DefaultMissionContext;
import agri.ugv.route.task.TaskOption;
import app.field.FieldData;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.resources2.ViewIds;
import app.ugv.task.map.option.StandardRouteRangeListener;

import com.ralranix.agri.operation.core.map.IMapSupport;
import com.ralranix.agri.operation.ugv.r.common.widget.StandardRouteRangeBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The standard route range sheet of a UGV task over a standard land: its buttons move the range over
 * the land's reference lines into the task option, and a drag on the map's range overlay does the same.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardRouteRangeOptionDialogTest {

    public static class Host extends AppCompatActivity implements IMapSupport {
        MapController map;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
            map = new MapWidget(this);
        }

        @Override
        public MapController getMap() {
            return map;
        }
    }

    @Test
    public void buttonsAndMapDragMoveTheRangeIntoTheOption() {
        FieldData land = new FieldData();
        for (int i = 0; i < 5; i++) {
            FieldData.RefLine line = new FieldData.RefLine();
            line.id = i;
            land.workArea.refLines.add(line);
        }
        List<FieldData> lands = new ArrayList<>();
        lands.add(land);
        TaskOption option = new TaskOption();
        option.endIndex = 4;
        StandardRouteRangeOptionDialog sheet = new StandardRouteRangeOptionDialog();
        sheet.setRouteOption(new DefaultMissionContext(null, null, option, null, lands, null, null, 0));
        int[] changes = {0};
        sheet.setOnChangedListener(() -> { changes[0]++; return Unit.INSTANCE; });
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, sheet).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        sheet.requireView().findViewById(ViewIds.btn_start_right).performClick();
        assertEquals(1, option.startIndex);
        sheet.requireView().findViewById(ViewIds.cb_reverse_forward).performClick();
        assertTrue(option.reverse);

        new StandardRouteRangeListener(sheet, option).onItemMoved(2, 3);
        StandardRouteRangeBar bar = sheet.requireView().findViewById(ViewIds.sb_range);
        assertEquals(2, option.startIndex);
        assertEquals(3, bar.getRangeEnd());
        assertTrue(changes[0] >= 3);
    }
}
