package com.ralranix.agri.operation.ugv.r.mission.route.build.option;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ResUtils;
import app.drone.sim.CannonModule;
import app.emu.frame.ModuleHandler;
import app.emu.uav.UavEmulator;
import app.protocol.network.SocketConfig;
import app.resources2.ViewIds;
import app.rtk.profile.ProfileStore;
import app.rtk.swing.SwingConfigs;
import app.talvevex.RugvDevice;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ugv.r.common.profile.ProfileDB;
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption;
import com.xa.kit.widget.item.ButtonSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import device.link.Device2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route builder's gimbal dialog: its switches, the cannon switch with its resend loop, and the save button. */
@RunWith(RobolectricTestRunner.class)
public class CannonGimbalOptionDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private final CannonOption option = new CannonOption();
    private AppCompatActivity activity;

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private CannonGimbalOptionDialog open() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        ProfileDB.init(app, "user", "team");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        CannonGimbalOptionDialog dialog = new CannonGimbalOptionDialog();
        dialog.cannonOption = option;
        dialog.rugv = rugv;
        dialog.show(activity.getSupportFragmentManager(), "gimbal");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static CannonModule cannon() {
        for (Device2 d : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            if (d instanceof UavEmulator && "791100000001".equals(d.profile.sn)) {
                for (ModuleHandler m : ((UavEmulator) d).module.modules) if (m instanceof CannonModule) return (CannonModule) m;
            }
        }
        return null;
    }

    @Test
    public void swingSwitchTurnsTheYawSwingOnWithTheFullRange() throws Exception {
        CannonGimbalOptionDialog dialog = open();
        dialog.requireView().findViewById(ViewIds.cb_cannon_gimbal_yaw_swing_control).performClick();
        assertTrue(option.getYawSwing());
        assertEquals(270, option.getLeftEndYawAngle());
        assertTrue(((Switch) dialog.requireView().findViewById(ViewIds.cb_cannon_gimbal_yaw_swing_control)).isChecked());
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(ViewIds.vg_cannon_gimbal_yaw_range).getVisibility());
    }

    @Test
    public void cannonSwitchSendsTheSweepWithSprayAfterTheSafetyPrompt() throws Exception {
        option.setDosage(1250);
        option.setPitchSpeed(90);
        option.setYawSpeed(135);
        CannonGimbalOptionDialog dialog = open();
        CannonModule cannon = cannon();
        dialog.requireView().findViewById(ViewIds.sw_cannon_gimbal_spray_enable).performClick();
        dialog.requireView().findViewById(ViewIds.btn_cannon_turn_on_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> cannon.sprayMode == 0); // the loop keeps it off until the prompt is answered

        YesNoDialog prompt = (YesNoDialog) activity.getSupportFragmentManager().findFragmentByTag("YesNoDialog");
        prompt.requireView().findViewById(ViewIds.btn_yes).performClick();
        // the dosage is split between the two sides
        await(() -> cannon.sprayMode == 1 && cannon.pumpRate[0] == 625 && cannon.pumpRate[1] == 625);
    }

    @Test
    public void saveButtonTakesClicksWhileFewerThanThreeConfigsAreSaved() throws Exception {
        ProfileDB.init(app, "user", "team");
        SwingConfigs saved = new SwingConfigs();
        for (String name : new String[] {"a", "b"}) {
            SwingConfigs.SwingConfig config = new SwingConfigs.SwingConfig();
            config.setName(name);
            saved.getConfigs().put(name, config);
        }
        ProfileStore.getInstance().saveProfile("cannon", "cannon", "cannon_profile", saved);
        CannonGimbalOptionDialog dialog = open();
        ButtonSaoItem save = dialog.requireView().findViewById(ViewIds.btn_cannon_gimbal_manual_check_save);
        await(() -> save.findViewById(ViewIds.btn_button).isEnabled());
        assertTrue(save.getActionClickable());
    }
}
