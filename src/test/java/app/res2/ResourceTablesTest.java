package app.res2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ralranix.app.agri.R;
import com.ralranix.agri.operation.ugv.r.common.widget.RingProgressBar;

// The numbers written in the code's id tables resolve to the resources of their names, and the
// styleables that the custom views read take their attributes from a layout.
@RunWith(RobolectricTestRunner.class)
public class ResourceTablesTest {

    @Test
    public void pinnedNumbersResolveToTheirNames() throws Exception {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        assertEquals("Enter new password", res.getString(ResourceIds.auth_enter_new_password));
        assertEquals("Resend: 60", res.getString(app.navigation2.StringRes.auth_resend, 60));
        assertEquals("tv_ai_obstacle_notice_for_user", res.getResourceEntryName(app.resource.ResourceIds.tv_ai_obstacle_notice_for_user));
        assertEquals("id", res.getResourceTypeName(app.resources.ViewIds.AVLoadingIndicatorView));
        try (InputStream in = res.openRawResource(NoFlyRes.nofly_areas)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"version\":1121"));
        }
        assertEquals("abc_fade_in", res.getResourceEntryName(app.resources.AnimRes.abc_fade_in));
    }

    @Test
    public void customViewReadsItsStyleable() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ring_max, "50")
                .addAttribute(R.attr.ring_progress, "20")
                .addAttribute(R.attr.ring_finished_color, "#FFFF0000")
                .addAttribute(R.attr.ring_text, "Go")
                .build();
        RingProgressBar bar = new RingProgressBar(ApplicationProvider.getApplicationContext(), attrs);
        assertEquals(50, bar.getMax());
        assertEquals(20, bar.getProgress());
        assertEquals(0xFFFF0000, bar.getFinishedStrokeColor());
        assertEquals("Go", bar.getText());
    }
}
