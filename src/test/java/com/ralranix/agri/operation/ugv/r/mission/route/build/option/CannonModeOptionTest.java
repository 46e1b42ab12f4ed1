package com.ralranix.agri.operation.ugv.r.mission.route.build.option;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.rtk.profile.ProfileStore;
import app.rtk.swing.SwingConfigs;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.ugv.r.common.profile.ProfileDB;
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * The spray designers' cannon mode sheet lists the swing configs saved in the vehicle's profile
 * store (ProfileDB's `profiles` rows) with a last "customize" row; picking a saved one puts its
 * swing and angles on the task's cannon option under its name.
 */
@RunWith(RobolectricTestRunner.class)
public class CannonModeOptionTest {

    @Test
    public void pickingASavedModeAppliesItToTheTask() throws Exception {
        ProfileDB.init(RuntimeEnvironment.getApplication(), "user", "team");
        SwingConfigs saved = new SwingConfigs();
        SwingConfigs.SwingConfig wide = new SwingConfigs.SwingConfig();
        wide.setName("wide");
        wide.setYawSwing(true);
        wide.setLeftEndYawAngle(270);
        wide.setPitchSpeed(3);
        saved.getConfigs().put("wide", wide);
        ProfileStore.getInstance().saveProfile("cannon", "cannon", "cannon_profile", saved);

        CannonModeOption sheet = new CannonModeOption();
        CannonOption cannon = new CannonOption();
        sheet.setCannonOption(cannon);
        sheet.setRugv(new RugvDevice());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet.show(host.getSupportFragmentManager(), "modes");
        StandIn.idleUntil(() -> sheet.getAdapter().listener != null);

        assertEquals(2, sheet.getAdapter().getItemCount());
        sheet.getAdapter().listener.onItemClick(new View(host), 0);

        assertEquals("wide", cannon.getConfigName());
        assertEquals(true, cannon.getYawSwing());
        assertEquals(270, cannon.getLeftEndYawAngle());
        assertEquals(3, cannon.getPitchSpeed());
    }
}
