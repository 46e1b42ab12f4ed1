package nofly.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.res2.NoFlyManager;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

// The no-fly areas download page by page from the service that the cloud setting names, and a
// complete newer list replaces the stored one, which the check then answers from.
@RunWith(RobolectricTestRunner.class)
public class AreaLoadTaskTest {

    @Test
    public void newerAreaListIsDownloadedByPagesAndStored() throws Exception {
        StandIn.start();
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 45; i++) {
            json.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"type\":2,\"lat\":").append(10 + i)
                    .append(",\"lng\":20.0,\"radius\":300.0}");
        }
        StandIn.SERVER.publishNoFlyAreas(1500, json.append("]").toString());
        Context context = ApplicationProvider.getApplicationContext();
        NoFlyManager manager = new NoFlyManager(context, new File(context.getFilesDir(), "nofly/test.db").getPath());
        manager.userGuid = "user-1";

        List<?> areas = (List<?>) new AreaLoadTask(context, manager, 1121).doInBackground();

        assertEquals(45, areas.size());
        assertEquals(1500, manager.getVersion());
        assertFalse(NoFlyManager.checkNoFly(manager, 55.001, 20.0, 0.0, 4).getSafe());
        assertTrue(NoFlyManager.checkNoFly(manager, 55.5, 20.0, 0.0, 4).getSafe());
    }
}
