package com.ralranix.agri.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.util.PrefsStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.app.agri.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandIn;

/** The launcher and the login screen as the manifest and the route table join them. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private static final String HOME = "com.ralranix.agri.operation.ui.activity.OperationHomeActivity";
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        ShadowEnvironment.addExternalDir("emulated"); // the device's shared storage
        ARouter.openDebug(); // a path without a route shows a toast that names it
        // ARouter is initialised once per class loader and keeps the first test's application:
        // its activities start from that context, so point it at this test's application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    /** The home route was taken: the route table started the operation home. */
    private boolean wentHome() throws InterruptedException {
        // ARouter runs its interceptors on its own threads, then starts the activity on the main one
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next != null && next.getComponent() != null && HOME.equals(next.getComponent().getClassName());
    }

    @Test
    public void firstRunAcceptsTheAgreementAndReachesLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        StandIn.idleUntil(() -> !ShadowDialog.getShownDialogs().isEmpty());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_yes).performClick();
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginV2Activity.class.getName(), next.getComponent().getClassName());
        assertFalse(new PrefsStore(app).getString("Privacy_Agreement").isEmpty());
    }

    @Test
    public void passwordLoginSavesTheTokenAndTakesTheHomeRoute() throws Exception {
        StandIn.register("13900000011", "password11");
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_login) != null);
        ((EditText) login.findViewById(R.id.auth_et_login_user_name)).setText("13900000011");
        ((EditText) login.findViewById(R.id.auth_et_login_password)).setText("password11");
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(() -> login.isFinishing());

        assertTrue(login.isFinishing());
        assertNotEquals("", new PrefsStore(app).getString("accessToken"));
        assertTrue(wentHome());
    }

    @Test
    public void savedUnexpiredTokenGoesStraightHome() throws Exception {
        PrefsStore prefs = new PrefsStore(app);
        prefs.putString("Privacy_Agreement", "{\"updateAt\":" + System.currentTimeMillis() / 1000 + ",\"isUpdate\":false}");
        prefs.putString("accessToken", "saved-token");
        prefs.putLong("expireIn", System.currentTimeMillis() / 1000 + 3600);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(() -> splash.isFinishing());

        assertTrue(splash.isFinishing());
        assertTrue(wentHome());

        // The operation home is created from that intent and shows its map and its bars.
        ActivityController<OperationHomeActivity> controller = OperationHomeActivityTest.open(shadowOf(app).getNextStartedActivity());
        try {
            Activity home = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(home.findViewById(R.id.rover_vg_home_map_container).isShown());
            assertTrue(((ViewGroup) home.findViewById(R.id.rover_vg_home_map_container)).getChildCount() > 0);
            assertTrue(home.findViewById(R.id.rover_ll_home_actionbar).isShown());
        } finally {
            OperationHomeActivityTest.close(controller);
        }
    }
}
