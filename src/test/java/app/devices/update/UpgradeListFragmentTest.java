package app.devices.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.devices.res.IdResources;
import app.info.version.Version;
import app.login.LoginManager;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.firmware.model.FirmwareQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UpgradeListFragmentTest {

    /** An upgrade screen whose device has module 5 at 1.1.0.0 and module 7, which the cloud has no firmware for. */
    public static final class Host extends BaseUpgradeActivity {
        @Override
        public UpdateInfoHolder getUpdateInfo() {
            return new UpdateInfoHolder();
        }

        @Override
        public UpdateInfoSource createInfoSource() {
            return () -> {
                FirmwareUpdateRepository repository = new FirmwareUpdateRepository();
                List<FirmwareUpdateInfo> list = new ArrayList<>();
                try {
                    repository.queryUpdates(Arrays.asList(new FirmwareQuery(5, "H1"), new FirmwareQuery(7, "H1")));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
                list.add(repository.checkUpdate(5, Version.parseToLong("1.1.0.0"), "H1", false));
                list.add(repository.checkUpdate(7, Version.parseToLong("1.0.0.0"), "H1", true));
                return list;
            };
        }

        @Override
        public void onResume() {
            super.onResume();
            showFragment(new UpgradeListFragment());
        }
    }

    @Test
    public void listShowsTheCloudsFirmwareForTheModulesAndUpgradesTheSelected() throws Exception {
        StandIn.start();
        StandIn.register("13900000091", "password91");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000091", "password91").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        StandIn.SERVER.publishFirmware(5, "1.2.0.0", "faster spraying", new byte[] {1, 2, 3});
        try {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            RecyclerView rows = host.findViewById(IdResources.recycler_view);
            StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
            assertEquals(2, rows.getChildCount());

            TextView newer = rows.getChildAt(0).findViewById(IdResources.tv_version_new);
            assertTrue(newer.getText().toString().endsWith("1.2.0.0"));
            assertTrue(((TextView) rows.getChildAt(0).findViewById(IdResources.tv_version)).getText().toString().endsWith("1.1.0.0"));
            assertEquals(host.getString(app.devices.res.StringResources.devices_update_0228_368),
                    ((TextView) rows.getChildAt(1).findViewById(IdResources.tv_version_new)).getText().toString());

            Button upgrade = host.findViewById(IdResources.btn_upgrade);
            assertFalse(upgrade.isEnabled());
            List<FirmwareUpdateInfo> chosen = new ArrayList<>();
            for (androidx.fragment.app.Fragment shown : host.getSupportFragmentManager().getFragments()) {
                if (shown instanceof UpgradeListFragment) {
                    ((UpgradeListFragment) shown).selectionListener = chosen::addAll;
                }
            }
            rows.getChildAt(0).performClick();
            assertTrue(upgrade.isEnabled());
            upgrade.performClick();
            assertEquals(1, chosen.size());
            assertEquals(5, chosen.get(0).mtKey);
        } finally {
            LoginManager.INSTANCE.user.guid = "";
            LoginManager.INSTANCE.user.accessToken = "";
        }
    }
}
