package com.ralranix.agri.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.login.LoginManager;
import app.resources4.IdRes;
import app.resources4.StringResources;
import app.webapp.ui.WebErrorFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.common.config.NavConst;
import com.ralranix.agri.operation.record.ui.activity.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsRouteTest {

    @Test
    public void statisticsRouteOpensThePortalAndAsksToLogInAgainWithoutAToken() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LoginManager.INSTANCE.user.accessToken = "";
        ARouter.getInstance().build(NavConst.STATISTICS_HOME).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), intent.getComponent().getClassName());

        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        assertTrue(activity.findViewById(IdRes.webapp_wv_web) instanceof WebView);
        assertTrue(activity.targetUrl.contains("statistics"));

        // No one is logged in: the login check posts the login-expired page over the web view.
        Fragment error = null;
        for (int i = 0; i < 100 && error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            error = activity.getSupportFragmentManager().findFragmentByTag(WebErrorFragment.class.getSimpleName());
        }
        assertNotNull(error);
        TextView message = error.requireView().findViewById(IdRes.tv_web_error_message);
        assertEquals(activity.getString(StringResources.webapp_string_server_login_expired), message.getText().toString());
    }
}
