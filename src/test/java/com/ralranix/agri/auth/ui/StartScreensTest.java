package com.ralranix.agri.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.auth.poster.PosterFragment;
import app.auth.ui.RegisterDialog;
import app.registry.ModuleRegistry;
import app.login.LoginManager;
import app.util.PrefsStore;
import user.session.UserHolder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.app.agri.R;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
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
        LoginManager.INSTANCE.user.accessToken = ""; // each run starts logged out, whatever an earlier class left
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

    /** The first-run agreement's link to the user agreement, tapped, opens the web page of the cloud's agreement. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text laid out with its glyphs' widths, so that a tap finds the link's words
    public void firstRunAgreementsLinkOpensTheAgreementPage() throws Exception {
        // the cloud setting set after the application was created, at another address than then (as the start command does)
        String standIn = System.getProperty(Cloud.URL_SETTING).replace("127.0.0.1", "localhost");
        System.setProperty(Cloud.URL_SETTING, standIn);
        Robolectric.buildActivity(SplashActivity.class).setup();
        StandIn.idleUntil(() -> !ShadowDialog.getShownDialogs().isEmpty());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.yes_no_msg);
        StandIn.idleUntil(() -> message.isShown() && message.getLayout() != null);
        assertTrue(message.isShown() && message.getLayout() != null);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length); // the agreement's and the privacy policy's
        ClickableSpan agreement = text.getSpanStart(links[0]) < text.getSpanStart(links[1]) ? links[0] : links[1];
        // a tap in the middle of the link's words
        Layout layout = message.getLayout();
        int middle = (text.getSpanStart(agreement) + text.getSpanEnd(agreement)) / 2, line = layout.getLineForOffset(middle);
        float x = layout.getPrimaryHorizontal(middle) + message.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + message.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(WabActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(standIn + "agreement", page.getStringExtra(WabActivity.EXTRA_URL));
    }

    /** Storage access granted in the settings, location not yet: the location request reaches the system's prompt, and granted, the login. */
    @Test
    public void locationRequestAfterStorageAccessReachesThePromptAndLogin() throws Exception {
        agreementAcceptedAt(System.currentTimeMillis() / 1000 + 3600);
        // the service that the manifest declares for the permission library's bridge action hands its binder to the host
        Intent bind = new Intent(AndPermission.bridgeAction(app, null)).setPackage(app.getPackageName());
        String bridge = app.getPackageManager().resolveService(bind, 0).serviceInfo.name;
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, bridge),
                Robolectric.buildService(Class.forName(bridge).asSubclass(Service.class), bind).create().get().onBind(bind));
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null); // back from the settings

        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity prompt = Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction()); // the system's prompt
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // the library checks the grant behind its wait dialog, then the splash goes on half a second later
        StandIn.idleUntil(() -> !ShadowDialog.getShownDialogs().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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

    /** Saves the agreement as accepted at updateAt (seconds), without a pending update. */
    private void agreementAcceptedAt(long updateAt) {
        new PrefsStore(app).putString("Privacy_Agreement", "{\"updateAt\":" + updateAt + ",\"isUpdate\":false}");
    }

    /** Runs the main looper's tasks one at a time until done holds, for at most ten seconds. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The number of login screens that the program started. */
    private int loginScreensStarted() {
        int count = 0;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (LoginV2Activity.class.getName().equals(next.getComponent().getClassName())) count++;
        }
        return count;
    }

    /** The cloud's agreement is newer than the accepted one: the start after the check asks again. */
    @Test
    public void newerAgreementAsksAgain() throws Exception {
        agreementAcceptedAt(1);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(() -> first.isFinishing() && new PrefsStore(app).getString("Privacy_Agreement").contains("true"));
        assertTrue(new PrefsStore(app).getString("Privacy_Agreement").contains("\"isUpdate\":true"));

        Robolectric.buildActivity(SplashActivity.class).setup();
        StandIn.idleUntil(() -> !ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The poster that the cloud lists is cached on one start; on the next the splash is left and started
     * again (as around the all-files access screen), then skip: one login screen.
     */
    @Test
    public void posterSkipOpensOneLoginScreen() throws Exception {
        StandIn.SERVER.publishPoster("poster-1.png", new byte[] {1, 2, 3});
        agreementAcceptedAt(System.currentTimeMillis() / 1000 + 3600);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(() -> first.isFinishing() && new PrefsStore(app).getString("local_poster").contains("\"isDisplay\":1"));
        loginScreensStarted();

        // held until the gate opens: what the background threads run from here on (a countdown that its poster cancels is dropped)
        CountDownLatch gate = new CountDownLatch(1);
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) gate.await();
            } catch (InterruptedException cancelled) {
                return;
            }
            run.run();
        });
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            PosterFragment shown = (PosterFragment) splash.get().getSupportFragmentManager().findFragmentById(R.id.fl_poster);
            runUntil(() -> shown.loadCallback != null); // at most ten seconds for the first poster's countdown
            splash.pause().stop().start().resume();
            gate.countDown();
            PosterFragment poster = (PosterFragment) splash.get().getSupportFragmentManager().findFragmentById(R.id.fl_poster);
            runUntil(() -> poster.getView() != null && poster.requireView().findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);
            poster.requireView().findViewById(R.id.btn_skip).performClick();
            StandIn.idleUntil(() -> splash.get().isFinishing());
            for (int i = 0; i < 50; i++) { // a second skip would start a second refresh
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            gate.countDown();
            RxJavaPlugins.setScheduleHandler(null);
        }
        assertEquals(1, loginScreensStarted());
    }

    /** An expired access token with a good refresh token: the start refreshes it and the home opens with the saved user. */
    @Test
    public void refreshedLoginReachesHomeWithTheUser() throws Exception {
        StandIn.register("13900000021", "password21");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000021", "password21").execute().body().getData();
        agreementAcceptedAt(System.currentTimeMillis() / 1000 + 3600);
        PrefsStore prefs = new PrefsStore(app); // what the login stored, its access token since expired
        prefs.putString("refreshToken", login.getRefresh_token());
        prefs.putString("userGuid", login.getGuid());
        prefs.putString("username", login.getUsername());
        prefs.putLong("expireIn", System.currentTimeMillis() / 1000 - 60);
        LoginManager.INSTANCE.user.guid = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(() -> splash.isFinishing());

        assertTrue(wentHome());
        assertEquals(login.getGuid(), LoginManager.INSTANCE.user.guid);
        assertEquals(prefs.getString("accessToken"), LoginManager.INSTANCE.user.accessToken);
        assertNotEquals(login.getAccess_token(), LoginManager.INSTANCE.user.accessToken);
    }

    /** The user's id, which the mesh search sets the network up with, is the account's after a login and after the next start restores that login. */
    @Test
    public void searchIdIsTheAccountsAfterALoginAndAfterItsRestore() throws Exception {
        StandIn.register("13900000041", "password41");
        long id = Cloud.passportService().loginWithPassword("13900000041", "password41").execute().body().getData().getId();
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_login) != null);
        ((EditText) login.findViewById(R.id.auth_et_login_user_name)).setText("13900000041");
        ((EditText) login.findViewById(R.id.auth_et_login_password)).setText("password41");
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(() -> login.isFinishing());
        assertEquals(id, UserHolder.userInfo.getId());

        LoginManager.INSTANCE.user.id = 0; // the next start begins with no user
        agreementAcceptedAt(System.currentTimeMillis() / 1000 + 3600);
        new PrefsStore(app).putLong("expireIn", System.currentTimeMillis() / 1000 + 3600);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(() -> splash.isFinishing());
        assertEquals(id, UserHolder.userInfo.getId());
    }

    /** A new account registered from the login screen reaches a home that loads its data. */
    @Test
    public void registerReachesAWorkingHome() throws Exception {
        String phone = String.format("139%08d", System.nanoTime() % 100000000L); // a number no other test registered
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_register) != null);
        login.findViewById(R.id.btn_register).performClick();
        StandIn.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("REGISTER") != null);
        View form = ((RegisterDialog) login.getSupportFragmentManager().findFragmentByTag("REGISTER")).requireView();
        form.findViewById(R.id.cb_agreement).performClick();
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        form.findViewById(R.id.btn_get_code).performClick();
        StandIn.idleUntil(() -> StandIn.SERVER.sentCode(86, phone) != null);
        ((EditText) form.findViewById(R.id.et_code)).setText(StandIn.SERVER.sentCode(86, phone));
        ((EditText) form.findViewById(R.id.et_set_password)).setText("password31");
        ((EditText) form.findViewById(R.id.et_confirm_password)).setText("password31");
        form.findViewById(R.id.btn_register).performClick();
        StandIn.idleUntil(() -> login.isFinishing());
        assertTrue(wentHome());

        ActivityController<OperationHomeActivity> controller = OperationHomeActivityTest.open(shadowOf(app).getNextStartedActivity());
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotNull(ModuleRegistry.getFieldManager());
            assertTrue(controller.get().findViewById(R.id.rover_ll_home_actionbar).isShown());
        } finally {
            OperationHomeActivityTest.close(controller);
        }
    }

    /** The code's countdown goes on while the user leaves the app to read the SMS, and frees the button at its end. */
    @Test
    public void registerCodeCountdownEndsAfterTheAppIsLeft() throws Exception {
        String phone = String.format("138%08d", System.nanoTime() % 100000000L);
        ActivityController<LoginV2Activity> controller = Robolectric.buildActivity(LoginV2Activity.class).setup();
        LoginV2Activity login = controller.get();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_register) != null);
        login.findViewById(R.id.btn_register).performClick();
        StandIn.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("REGISTER") != null);
        View form = ((RegisterDialog) login.getSupportFragmentManager().findFragmentByTag("REGISTER")).requireView();
        form.findViewById(R.id.cb_agreement).performClick();
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        Button code = form.findViewById(R.id.btn_get_code);
        String getCode = code.getText().toString();
        code.performClick();
        StandIn.idleUntil(() -> StandIn.SERVER.sentCode(86, phone) != null && !getCode.equals(code.getText().toString()));
        assertFalse(code.isEnabled());

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertTrue(code.isEnabled());
    }

    /** The cloud refuses a login code with an empty message: the get-code button is free again to ask once more. */
    @Test
    public void refusedLoginCodeFreesTheButton() throws Exception {
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_login_sms_code) != null);
        login.findViewById(R.id.btn_login_sms_code).performClick();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_get_code) != null);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700000041");
        Button code = login.findViewById(R.id.btn_get_code);
        StandIn.SERVER.refuseCodes("");
        try {
            code.performClick();
            assertFalse(code.isEnabled());
            StandIn.idleUntil(code::isEnabled);
        } finally {
            StandIn.SERVER.refuseCodes(null);
        }
        assertTrue(code.isEnabled());
        assertEquals(null, StandIn.SERVER.sentCode(86, "13700000041"));
    }

    /** The user goes back to the password login before the code's answer comes: the answer finds no SMS login, and the app goes on. */
    @Test
    public void codeAnswerAfterLeavingTheSmsLoginIsDropped() throws Exception {
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_login_sms_code) != null);
        login.findViewById(R.id.btn_login_sms_code).performClick();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_get_code) != null);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700000042");
        login.findViewById(R.id.btn_get_code).performClick();
        login.findViewById(R.id.btn_login_password).performClick();
        login.getSupportFragmentManager().executePendingTransactions();
        StandIn.idleUntil(() -> StandIn.SERVER.sentCode(86, "13700000042") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(login.findViewById(R.id.btn_login_sms_code));
    }

    /** The login screen's privacy link opens the web page of the cloud's privacy policy. */
    @Test
    public void privacyLinkOpensThePolicyPage() throws Exception {
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.tv_policy) != null);
        login.findViewById(R.id.tv_policy).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WabActivity.class.getName(), page.getComponent().getClassName());

        HttpURLConnection connection = (HttpURLConnection) new URL(page.getStringExtra(WabActivity.EXTRA_URL)).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertTrue(connection.getContentType().startsWith("text/html"));
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy policy"));
        }
    }
}
