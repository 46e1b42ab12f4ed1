package app.rc.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.drag.RcLooper;
import app.info.rc.RcDevice;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.session.core.Session;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;
import com.xa.kit.widget.item.ButtonSaoItem;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.kit.widget.rc.ACS2OptionDialog;
import com.xa.kit.widget.rc.RCDetailACS2Fragment;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The RC detail dialog over the emulator's session: the emulated ACS2 controller's modules pick the ACS2 page,
 * which shows its type and main firmware; its option button opens the ACS2 options, and a flight speed set on
 * the seek bar is written to the controller (0x0A) and read back from it (0x0B).
 */
@RunWith(RobolectricTestRunner.class)
public class RcDetailDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void showsTheAcs2PageAndWritesTheSpeedToTheController() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        Session session = sessions.getCurrentTask();
        RcDevice rc = new RcDevice();
        // the home's RC poll fills in the controller's modules, whose main hardware version picks the page
        for (int pass = 0; pass < 10 && rc.modules.modules.isEmpty(); pass++) {
            rc.modules.lastUpdated = 0;
            new RcLooper().refreshRcModules(session, rc);
        }

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RcDetailDialog dialog = RcDetailDialog.newInstance(session, rc);
        dialog.show(activity.getSupportFragmentManager(), "rc");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = dialog.getChildFragmentManager().findFragmentById(ViewIds.ctn_content);
        assertTrue(page instanceof RCDetailACS2Fragment);
        TextSaoItem type = page.requireView().findViewById(ViewIds.tv_device_type);
        assertEquals(app.getString(StringIds.xdk_rc_device_type_acs2), type.getText().toString());
        TextSaoItem main = page.requireView().findViewById(ViewIds.tv_fw_main);
        assertEquals(rc.modules.findModule(1).getSoftwareVersion(), main.getText().toString());

        ButtonSaoItem option = page.requireView().findViewById(ViewIds.btn_option);
        option.clickAction.invoke(option);
        shadowOf(Looper.getMainLooper()).idle();
        ACS2OptionDialog options = (ACS2OptionDialog) page.getParentFragmentManager().findFragmentByTag("DIALOG");
        SeekBarAdvancedView speed = options.requireView().findViewById(ViewIds.sb_flight_speed);
        // min 0.5 m/s + 5 steps of 0.5: 3.0 m/s, kept in tenths
        speed.seekBar.setProgress(5);
        SeekBar.OnSeekBarChangeListener touch = shadowOf(speed.seekBar).getOnSeekBarChangeListener();
        touch.onStopTrackingTouch(speed.seekBar);
        // the save goes out 300 ms after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppEmulatorManagerTest.await(() -> {
            RCFlightOptions read = session.newRequest(CommandManager.getInstance().getRcCommand().getFlightOptions())
                    .timeout(300).retry(1).execute().getResult();
            return read != null && read.getRcSpeed() == 30;
        });
    }
}
