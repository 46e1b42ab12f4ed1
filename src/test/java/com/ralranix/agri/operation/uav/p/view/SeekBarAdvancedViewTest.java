package com.ralranix.agri.operation.uav.p.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.uav.resource.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The option slider of the route panels: the side buttons move the value one step within the range
// and report each change; a value set from code snaps to the nearest step.
@RunWith(RobolectricTestRunner.class)
public class SeekBarAdvancedViewTest {

    @Test
    public void sideButtonsStepTheValueWithinTheRange() {
        SeekBarAdvancedView view = new SeekBarAdvancedView(RuntimeEnvironment.getApplication());
        List<Double> changed = new ArrayList<>();
        view.setStep(0.5);
        view.setMax(5.0);
        view.setMin(1.0);
        view.setListener(new SeekBarAdvancedView.ValueListener() {
            @Override public void onValueChanged(double value) { changed.add(value); }
            @Override public String formatValue(double value) { return value + " m"; }
            @Override public void onValueConfirmed(double value) { }
        });
        view.setValue(2.3);
        assertEquals(2.5, view.getValue(), 1e-9);
        assertEquals("2.5 m", ((TextView) view.findViewById(ResourceIds.tv_seekbar_advanced_text_top)).getText().toString());

        view.findViewById(ResourceIds.btn_seekbar_advanced_right).performClick();
        view.findViewById(ResourceIds.btn_seekbar_advanced_left).performClick();
        view.findViewById(ResourceIds.btn_seekbar_advanced_left).performClick();
        assertEquals(2.0, view.getValue(), 1e-9);

        // at the top of the range a further step changes nothing and reports nothing
        view.setValue(5.0);
        view.findViewById(ResourceIds.btn_seekbar_advanced_right).performClick();
        assertEquals(5.0, view.getValue(), 1e-9);
        assertEquals(Arrays.asList(3.0, 2.5, 2.0), changed);
    }
}
