package app.takeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import app.protocol.network.SocketConfig;
import app.res2.NoFly;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayConfigResult;
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The take-off dialog over the emulated XP2020: locked until its checks pass, and its light button. */
@RunWith(RobolectricTestRunner.class)
public class TakeoffFragmentTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private final Uav uav = new Uav();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        uav.setHomePoint(XP2020);
        PrefsHolder.instance = PrefsHelper.getInstance(app, "takeoff-test");
        ResourceUtils.contextRef = new WeakReference<>(app); // as the UAV module handler sets it
        NoFly.manager.userGuid = "user-1"; // the no-fly check is made for a logged-in user
    }

    @After
    public void release() throws Exception {
        NoFly.manager.userGuid = "";
        AppEmulatorManagerTest.release(app, sessions);
    }

    private int searchLight() {
        SprayConfigResult config = sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getSprayV5Command().getSprayConfig())
                .to(XP2020).timeout(500).retries(3).send().result();
        return config.SearchLightBrightness;
    }

    @Test
    public void lightButtonSwitchesTheSearchLightAndTheSliderStaysLockedWhileChecking() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TakeoffFragment takeoff = new TakeoffFragment();
        takeoff.uav = uav;
        takeoff.show(activity.getSupportFragmentManager(), "takeoff");
        AppEmulatorManagerTest.await(takeoff::isResumed);
        // the checks have not run six times yet: the slider is locked
        assertFalse(((SlideToUnlockView) takeoff.findViewCached(ResourceIds.unlock)).isEnabled());

        takeoff.lightOn = false;
        takeoff.findViewCached(ResourceIds.btn_light_up).performClick();
        // the task writes the brightness to the aircraft's spray config and keeps it in the settings
        AppEmulatorManagerTest.await(() -> PrefsHolder.instance.getInt("SEARCH_LIGHT_BRIGHTNESS", 0) == 100);
        assertEquals(100, searchLight());
    }
}
