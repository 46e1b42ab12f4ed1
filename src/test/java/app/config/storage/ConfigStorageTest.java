package app.config.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.config.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStorageTest {

    @Test
    public void writtenConfigLoadsBackAndMissingFileGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        UserConfig fallback = new UserConfig();
        assertSame(fallback, ConfigStorage.loadConfig(context, UserConfig.class, fallback));

        UserConfig saved = new UserConfig();
        saved.enabled = true;
        saved.spray.boxAlarmEnabled = false;
        new ConfigWriter(context, "p_uav.user.config", saved).run();

        UserConfig loaded = ConfigStorage.loadConfig(context, UserConfig.class, fallback);
        assertTrue(loaded.enabled);
        assertFalse(loaded.spray.boxAlarmEnabled);
    }

    @Test
    public void emptyConfigFileGivesTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.openFileOutput("p_uav.user.config", Context.MODE_PRIVATE).close();
        UserConfig fallback = new UserConfig();
        assertSame(fallback, ConfigStorage.loadConfig(context, UserConfig.class, fallback));
    }
}
