package app.mapping.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.login.LoginManager;

import com.ralranix.agri.common.exception.XAException;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.gis.model.NewAiTaskBean;
import com.xaircraft.support.geo.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AiObstacleSubmitTaskTest {

    /** The drawn area goes to the GIS service as a closed WKT polygon and comes back as the user's queued task; under three corners nothing is sent. */
    @Test
    public void submitsTheAreaAsTheUsersRecognitionTask() throws Exception {
        StandIn.start();
        StandIn.register("13900000071", "password71");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000071", "password71").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        List<LatLng> corners = Arrays.asList(new LatLng(23.0, 113.0), new LatLng(23.0, 113.001), new LatLng(23.001, 113.001));

        NewAiTaskBean task = (NewAiTaskBean) new AiObstacleSubmitTask(corners).execute();

        assertEquals("obstacle3D", task.getRecognitionType());
        assertEquals(login.getGuid(), task.getUserUuid());
        assertEquals("POLYGON ((113 23, 113.001 23, 113.001 23.001, 113 23))", task.getExtent());
        assertEquals(0, task.getStatus());
        try {
            new AiObstacleSubmitTask(corners.subList(0, 2)).execute();
            throw new AssertionError("two corners were sent");
        } catch (Exception e) {
            assertTrue(e instanceof XAException);
        }
    }
}
