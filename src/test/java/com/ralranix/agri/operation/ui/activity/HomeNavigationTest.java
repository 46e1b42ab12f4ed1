package com.ralranix.agri.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.navigation.registry.NavigationRegistry;

import com.ralranix.agri.air.survey.ui.AirSurveyHomeActivity;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.app.agri.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    /** The home's side panel shows the operation and lands entries, operation checked; lands opens the lands screen in place of the home. */
    @Test
    public void sidePanelSwitchesFromTheHomeToTheLands() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application of the first test that initialised it: point it at this one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        for (LoginListener listener : LoginManager.INSTANCE.listeners) listener.onLogin(app);
        ActivityController<OperationHomeActivity> home = OperationHomeActivityTest.open(null);
        try {
            RadioGroup entries = home.get().findViewById(R.id.navigation_rg_module);
            RadioButton operation = entries.findViewById(NavigationRegistry.primaryItems.get("作业").itemId);
            RadioButton lands = entries.findViewById(NavigationRegistry.primaryItems.get("地块").itemId);
            assertEquals(entries.getCheckedRadioButtonId(), operation.getId());

            lands.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LandsActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(home.get().isFinishing());
            assertEquals(entries.getCheckedRadioButtonId(), operation.getId());
        } finally {
            OperationHomeActivityTest.close(home);
        }
    }

    /** The side panel's 航测 entry opens the air-survey home, whose own side panel has the entry checked. */
    @Test
    public void sidePanelOpensTheAirSurveyHome() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        for (LoginListener listener : LoginManager.INSTANCE.listeners) listener.onLogin(app);
        ActivityController<OperationHomeActivity> home = OperationHomeActivityTest.open(null);
        try {
            RadioGroup entries = home.get().findViewById(R.id.navigation_rg_module);
            entries.findViewById(NavigationRegistry.primaryItems.get("航测").itemId).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(AirSurveyHomeActivity.class.getName(), next.getComponent().getClassName());

            AirSurveyHomeActivity survey = Robolectric.buildActivity(AirSurveyHomeActivity.class, next).setup().get();
            RadioGroup panel = survey.findViewById(R.id.navigation_rg_module);
            assertEquals(NavigationRegistry.primaryItems.get("航测").itemId, panel.getCheckedRadioButtonId());
        } finally {
            OperationHomeActivityTest.close(home);
        }
    }
}
