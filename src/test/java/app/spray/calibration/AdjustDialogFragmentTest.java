package app.spray.calibration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.uav.resource.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The slider sheet that SliderParamsBuilder makes: its step buttons move the value by one step
// within the range, show it, and hand each new value to the listener; a step past the end is none.
@RunWith(RobolectricTestRunner.class)
public class AdjustDialogFragmentTest {

    @Test
    public void stepButtonsWriteTheValueWithinTheRange() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Double> values = new ArrayList<>();
        SliderParamsBuilder builder = new SliderParamsBuilder();
        builder.minValue = 1.0;
        builder.maxValue = 2.0;
        builder.step = 0.5;
        builder.initialValue = 1.5;
        builder.title = "Pump speed";
        builder.valueChangeListener = v -> {
            values.add(v);
            return Unit.INSTANCE;
        };
        AdjustDialogFragment dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "adjust");
        shadowOf(Looper.getMainLooper()).idle();

        SeekBar bar = dialog.requireView().findViewById(ResourceIds.seekbar_advanced_seekbar);
        TextView value = dialog.requireView().findViewById(ResourceIds.tv_height);
        assertEquals(2, bar.getMax());
        assertEquals(1, bar.getProgress());
        assertEquals("1.5", value.getText().toString());

        dialog.requireView().findViewById(ResourceIds.btn_increase).performClick();
        dialog.requireView().findViewById(ResourceIds.btn_increase).performClick();
        dialog.requireView().findViewById(ResourceIds.btn_reduce).performClick();
        assertEquals("[2.0, 1.5]", values.toString());
        assertEquals("1.5", value.getText().toString());
    }
}
