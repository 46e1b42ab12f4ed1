package com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.field.FieldData;
import app.route.build.VectorRouteBuilder;
import app.uav.resource.ResourceIds;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The vector range sheet lists the selected paths; its switch writes useAltitude into the route
// option and a row's swap button marks that path to be flown the other way.
@RunWith(RobolectricTestRunner.class)
public class VectorRouteRangeOptionDialogTest {

    @Test
    public void switchAndSwapWriteTheChoiceIntoTheOption() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FieldData land = new FieldData();
        for (int i = 0; i < 2; i++) {
            FieldData.BoundaryGroup group = new FieldData.BoundaryGroup();
            group.createTime = 100 + i;
            group.points.add(new FieldData.FieldPoint());
            land.boundary.add(group);
        }
        VectorRoute.Option option = new VectorRoute.Option();
        option.selectedIndexes = new ArrayList<>(Arrays.asList(1, 0));
        option.useAltitude = true;
        int[] changes = {0};
        VectorRouteRangeOptionDialog dialog = new VectorRouteRangeOptionDialog();
        dialog.land = land;
        dialog.option = option;
        dialog.setOnChangeListener(() -> {
            changes[0]++;
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "range");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(ResourceIds.sw_use_altitude).performClick();
        assertFalse(option.useAltitude);
        assertEquals(1, changes[0]);

        RecyclerView list = dialog.requireView().findViewById(ResourceIds.rv_queue);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // the first row is path 1, as the option orders them
        assertEquals(101L, ((VectorRouteBuilder.VectorPath) dialog.getQueueAdapter().getItem(0)).seq);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.btn_item_vector_swap).performClick();
        assertTrue(((VectorRouteBuilder.VectorPath) dialog.getQueueAdapter().getItem(0)).swap);
        assertTrue(dialog.getCheckedPositions().get(1));
        assertEquals(2, changes[0]);
    }
}
