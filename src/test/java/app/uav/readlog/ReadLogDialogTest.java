package app.uav.readlog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.registry.ModuleRegistry;
import app.uav.model.Uav;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.app.agri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import uav.session.helper.SessionHelper;

/** The board's read-log dialog holds the session busy (the data looper pauses) until cancel frees it. */
@RunWith(RobolectricTestRunner.class)
public class ReadLogDialogTest {

    @Test
    public void holdsTheSessionBusyUntilCancelled() throws Exception {
        ModuleRegistry.INSTANCE.register("SessionManager", new SessionManager());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReadLogDialog dialog = new ReadLogDialog();
        dialog.uav = new Uav();
        dialog.show(activity.getSupportFragmentManager(), "read_log");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && !SessionHelper.busy.get(); i++) Thread.sleep(20);
        assertTrue(SessionHelper.busy.get());

        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionHelper.busy.get());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("read_log"));
    }

    @Test
    public void freesTheSessionWhenItsScreenClosesWithoutCancel() throws Exception {
        ModuleRegistry.INSTANCE.register("SessionManager", new SessionManager());
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        ReadLogDialog dialog = new ReadLogDialog();
        dialog.uav = new Uav();
        dialog.show(activity.getSupportFragmentManager(), "read_log");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && !SessionHelper.busy.get(); i++) Thread.sleep(20);
        assertTrue(SessionHelper.busy.get());

        // the host closes while the read is held, as when the board's screen goes away
        host.pause().stop().destroy();
        assertFalse(SessionHelper.busy.get());
    }
}
