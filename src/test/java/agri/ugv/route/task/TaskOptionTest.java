package agri.ugv.route.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskOptionTest {

    @Test
    public void savedTaskOptionLoadsBackIntoANewOption() {
        Context context = RuntimeEnvironment.getApplication();
        TaskOption saved = new TaskOption();
        saved.speed = 2.5;
        saved.sprayWidth = 8.0;
        saved.reverse = true;
        saved.cannon.setPitchSpeed(90);
        saved.io.output48v = 1;
        saved.io.level[2] = 3;
        saved.startOption.speed = 1.5;
        saved.goHomeOption.speed = 3.0;
        saved.goHomeOption.goHomeEnabled = true;
        saved.save(context);

        TaskOption loaded = new TaskOption();
        assertFalse(loaded.reverse);
        loaded.load(context);
        assertEquals(2.5, loaded.speed, 0.0);
        assertEquals(8.0, loaded.sprayWidth, 0.0);
        assertTrue(loaded.reverse);
        assertEquals(90, loaded.cannon.getPitchSpeed());
        assertEquals(1, loaded.io.output48v);
        assertArrayEquals(new int[]{0, 0, 3, 0}, loaded.io.level);
        assertEquals(1.5, loaded.startOption.speed, 0.0);
        assertEquals(3.0, loaded.goHomeOption.speed, 0.0);
        assertTrue(loaded.goHomeOption.goHomeEnabled);
    }
}
