package app.res2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralranix.nofly.model.CheckResult;

// The application starts the no-fly store with the bundled areas (a 500 m circle around 0, 0);
// a check answers whether a point falls in one of them.
@RunWith(RobolectricTestRunner.class)
public class NoFlyCheckTest {

    @Test
    public void pointInBundledAreaIsNotSafeAndOneOutsideIs() {
        NoFlyManager manager = NoFly.INSTANCE.getManager();
        assertEquals(1121, manager.getVersion());
        manager.userGuid = "user-1";
        CheckResult inside = NoFlyManager.checkNoFly(manager, 0.002, 0.002, 0.0, 4);
        assertFalse(inside.getSafe());
        assertEquals(1, inside.getAreas().get(0).getId());
        assertTrue(NoFlyManager.checkNoFly(manager, 0.004, 0.004, 0.0, 4).getSafe());
    }
}
