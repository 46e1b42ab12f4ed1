package com.ralranix.agri.operation.ui.activity;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import app.config3.ConfigStore;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.registry.ModuleRegistry;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.uav.p.component.record.RouteRecordSubmitLocalService;
import com.ralranix.agri.operation.ugv.r.mission.record.TaskRecordSubmitLocalService;
import com.xa.xdk.emu.core.AppEmulatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class OperationHomeActivityTest {
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /**
     * Opens the home from the given intent (null: none). Its operations bind the record submit services,
     * which hand their own binder in the program: the shadow application is given each service's binder.
     */
    public static ActivityController<OperationHomeActivity> open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : List.of(RouteRecordSubmitLocalService.class, TaskRecordSubmitLocalService.class)) {
            Intent bind = new Intent(app, type);
            ServiceController<? extends Service> service = Robolectric.buildService(type, bind).create();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, type), service.get().onBind(bind));
            services.add(service);
        }
        return Robolectric.buildActivity(OperationHomeActivity.class, intent).setup();
    }

    /** Pauses and destroys the home and waits until its session has let its link go (the next test binds it again). */
    public static void close(ActivityController<OperationHomeActivity> home) throws InterruptedException {
        home.pause().stop().destroy();
        for (ServiceController<? extends Service> service : services) service.unbind().destroy(); // its last client left
        services.clear();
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
            ActivityController<OperationHomeActivity> home = open(null);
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
