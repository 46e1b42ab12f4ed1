package com.ralranix.agri.operation.ui.activity;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;

import app.config3.ConfigStore;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.registry.ModuleRegistry;

import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class OperationHomeActivityTest {

    /** Pauses and destroys the home and waits until its session has let its link go (the next test binds it again). */
    public static void close(ActivityController<OperationHomeActivity> home) throws InterruptedException {
        home.pause().stop().destroy();
        SessionManager sessions = (SessionManager) ModuleRegistry.getSessionManager();
        await(() -> !sessions.hasTask("local"));
    }

    /** With the USE_EMULATOR switch on, the home starts the emulator and opens its loopback session on resume, and releases both on pause. */
    @Test
    public void emulatorSwitchStartsTheEmulatorWithTheHome() throws Exception {
        StandIn.start();
        ConfigStore.instance.setBoolean("USE_EMULATOR", true); // what the settings switch writes
        AppEmulatorManager emulator = AppEmulatorManager.INSTANCE;
        // as the splash does before it takes the home route: the login listeners open the user's data
        for (LoginListener listener : LoginManager.INSTANCE.listeners) listener.onLogin(RuntimeEnvironment.getApplication());
        try {
            ActivityController<OperationHomeActivity> home = Robolectric.buildActivity(OperationHomeActivity.class).setup();
            SessionManager sessions = (SessionManager) ModuleRegistry.getSessionManager();
            await(() -> emulator.getEmulatorHub().udpLink.running && emulator.getDebugServer().running
                    && emulator.getClientLink().open);
            await(() -> sessions.hasTask("local"));
            close(home);
            await(() -> !emulator.getEmulatorHub().udpLink.running);
        } finally {
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
