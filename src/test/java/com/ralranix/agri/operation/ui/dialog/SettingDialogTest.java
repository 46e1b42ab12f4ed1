package com.ralranix.agri.operation.ui.dialog;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.config3.ConfigStore;
import app.dialog.ConfirmDialogFragment;
import app.ui.dialog.OkMessageDialog;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.navigation.item.NavigationItem;
import app.navigation.registry.NavigationRegistry;
import app.unit.AreaUnits;

import com.ralranix.agri.common.config.NavConst;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.fragment.NoFlyManagerFragment;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.app.agri.R;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xaircraft.support.design.dialog.DialogListFragment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static SettingDialog show(FragmentActivity activity) {
        SettingDialog dialog = new SettingDialog();
        dialog.show(activity.getSupportFragmentManager(), "settings");
        idle();
        return dialog;
    }

    private static void tap(SettingDialog dialog, int item) {
        dialog.requireView().findViewById(item).findViewById(R.id.ctn_item).performClick();
        idle();
    }

    /** The home panel's settings entry opens the settings; their emulator switch makes the home start the emulator when it resumes. */
    @Test
    public void homeSettingsEntryAndEmulatorSwitch() throws Exception {
        StandIn.start();
        for (LoginListener listener : LoginManager.INSTANCE.listeners) listener.onLogin(RuntimeEnvironment.getApplication());
        AppEmulatorManager emulator = AppEmulatorManager.INSTANCE;
        ActivityController<OperationHomeActivity> home = OperationHomeActivityTest.open(null);
        try {
            NavigationItem entry = NavigationRegistry.secondaryItems.get(home.get().getString(R.string.operation_setting_title));
            home.get().findViewById(entry.itemId).performClick();
            idle();
            SettingDialog settings = (SettingDialog) home.get().getSupportFragmentManager().findFragmentByTag(NavConst.OPERATION_SETTING);
            settings.requireView().findViewById(R.id.btn_setting_emu).findViewById(R.id.cb_switch).performClick();
            assertTrue(ConfigStore.instance.getBoolean("USE_EMULATOR", false));
            // confirming the switch's warning restarts the home, as here
            home.pause().stop().destroy();
            Thread.sleep(500);
            home = OperationHomeActivityTest.open(null);
            await(() -> emulator.getEmulatorHub().udpLink.running && emulator.getClientLink().open);
            OperationHomeActivityTest.close(home);
            await(() -> !emulator.getEmulatorHub().udpLink.running);
        } finally {
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    /** Check update: the newer release that the cloud lists is announced; its yes downloads it and starts the installer. */
    @Test
    public void checkUpdateOffersAndInstallsANewerRelease() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        StandIn.SERVER.publishAppVersion(app.getPackageName(), 999999, "9.0", "newer app".getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tap(show(activity), R.id.btn_check_update);
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("YesNoDialog") != null);
        YesNoDialog found = (YesNoDialog) activity.getSupportFragmentManager().findFragmentByTag("YesNoDialog");
        assertTrue(found.message.endsWith("9.0"));

        found.requireView().findViewById(R.id.btn_yes).performClick();
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** About, from the settings: its terms of service open in a dialog. */
    @Test
    public void aboutShowsTheTermsOfService() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tap(show(activity), R.id.btn_about);
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AboutDialogFragment");
        about.requireView().findViewById(R.id.tv_terms_of_service).performClick();
        idle();
        OkMessageDialog terms = (OkMessageDialog) activity.getSupportFragmentManager().findFragmentByTag("OkMessageDialog");
        assertTrue(terms.isAdded());
    }

    /** A unit picked from the area-unit list becomes the default and is stored for the next start. */
    @Test
    public void areaUnitChoiceIsStored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingDialog dialog = show(activity);
        tap(dialog, R.id.btn_area_unit);
        DialogListFragment list = (DialogListFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        ListView rows = (ListView) list.contentView;
        int hectare = list.adapter.items.indexOf(AreaUnits.hectare);
        rows.performItemClick(rows, hectare, hectare);
        assertEquals(AreaUnits.hectare, AreaUnits.getDefault());
        assertEquals("ha", activity.getSharedPreferences("pref_unit_AREA", 0).getString("default", null));
        assertEquals(AreaUnits.hectare.getLabel(), ((TextSaoItem) dialog.requireView().findViewById(R.id.btn_area_unit)).getText());
    }

    /** Logout, once confirmed, clears the session. */
    @Test
    public void logoutClearsTheSession() {
        LoginManager.INSTANCE.user.setAccessToken("token");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingDialog dialog = show(activity);
        dialog.requireView().findViewById(R.id.operation_btn_logout).performClick();
        idle();
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        confirm.listener.onConfirm(confirm);
        idle();
        assertEquals("", LoginManager.INSTANCE.user.accessToken);
    }

    /** The no-fly entry opens the manager page with the stored areas' count and the user's (empty) white list. */
    @Test
    public void noFlyManagerShowsStoredAreas() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingDialog dialog = show(activity);
        tap(dialog, R.id.btn_no_fly_zoom);
        FragmentManager manager = activity.getSupportFragmentManager();
        NoFlyManagerFragment page = (NoFlyManagerFragment) manager.findFragmentByTag("DIALOG");
        View view = page.requireView();
        int count = Integer.parseInt(((TextView) view.findViewById(R.id.tv_area_count)).getText().toString());
        assertTrue(count > 0);
        assertEquals(activity.getString(R.string.operation_common_na), ((TextView) view.findViewById(R.id.tv_white_count)).getText().toString());
    }
}
