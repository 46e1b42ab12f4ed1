package app.uav.resource.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.config.ConfigHolder;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.uav.p.component.debug.DebugConfigDialog;
import com.ralranix.app.agri.R;
import com.xa.kit.widget.item.SwitchSaoItem;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The UAV settings: a switch changes the user config and saves it; the debug item opens the debug options. */
@RunWith(RobolectricTestRunner.class)
public class SettingDialogFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void continuedMissionSwitchIsSavedAndDebugItemOpensItsDialog() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingDialogFragment settings = new SettingDialogFragment();
        settings.show(activity.getSupportFragmentManager(), "settings");
        shadowOf(Looper.getMainLooper()).idle();
        boolean before = ConfigHolder.userConfig.enabled;

        SwitchSaoItem continued = (SwitchSaoItem) settings.findItemView(ResourceIds.item_setting_operation_continued_mission);
        continued.findViewById(R.id.cb_switch).performClick();
        assertTrue(ConfigHolder.userConfig.enabled != before);
        File saved = new File(app.getFilesDir(), "p_uav.user.config");
        AppEmulatorManagerTest.await(saved::exists);

        TextSaoItem debug = (TextSaoItem) settings.findItemView(ResourceIds.item_setting_operation_debug);
        debug.findViewById(R.id.ctn_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("DIALOG") instanceof DebugConfigDialog);
    }
}
