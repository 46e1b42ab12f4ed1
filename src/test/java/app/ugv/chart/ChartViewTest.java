package app.ugv.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.resources2.ColorIds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewTest {

    @Test
    public void attachedChartDrawsTheSamplesItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResUtils.resources = activity.getResources();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        root.addView(container);

        ChartView chart = new ChartView();
        chart.attach(root, container.getId());
        assertSame(chart.graphicalView, container.getChildAt(0));
        int line = ResourcesCompat.getColor(activity.getResources(), ColorIds.r_ugv_primary, null);
        assertEquals(0, pixelsOf(chart, line));

        chart.updateData(Arrays.asList(3, 20, 8, 15, 1, 22, 12, 18, 5, 9));
        assertTrue(pixelsOf(chart, line) > 50);
    }

    private static int pixelsOf(ChartView chart, int color) {
        View view = chart.graphicalView;
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 300);
        Bitmap bitmap = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 500; x++)
                if (bitmap.getPixel(x, y) == color) count++;
        return count;
    }
}
