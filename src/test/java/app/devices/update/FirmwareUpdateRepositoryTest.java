package app.devices.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.firmware.support.FirmwareFiles;
import app.info.version.Version;
import app.login.LoginManager;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.firmware.model.FirmwareQuery;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateRepositoryTest {

    @Test
    public void cloudListOffersNewerFirmwareWhichDownloadsToItsFile() throws Exception {
        StandIn.start();
        StandIn.register("13900000031", "password31");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000031", "password31").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        try {
            listAndDownload();
        } finally {
            LoginManager.INSTANCE.user.guid = "";
            LoginManager.INSTANCE.user.accessToken = "";
        }
    }

    private void listAndDownload() throws Exception {
        byte[] content = "firmware of module 5, version 1.2.0.0".getBytes(StandardCharsets.UTF_8);
        StandIn.SERVER.publishFirmware(5, "1.2.0.0", "faster spraying", content);

        FirmwareUpdateRepository repository = new FirmwareUpdateRepository();
        repository.queryUpdates(Arrays.asList(new FirmwareQuery(5, "H1"), new FirmwareQuery(7, "H1")));

        assertEquals(1, repository.updates.size());
        FirmwareUpdateInfo info = repository.checkUpdate(5, Version.parseToLong("1.1.0.0"), "H1", false);
        assertEquals("1.2.0.0", info.serverVersionText);
        assertEquals("1.1.0.0", info.localVersionText);
        assertEquals("faster spraying", info.releaseNote);
        assertTrue(info.filePath.endsWith("agrico/firmware/m5.fw"));
        // the same version on the device: nothing to offer; module 7 has no firmware at all
        assertNull(repository.checkUpdate(5, Version.parseToLong("1.2.0.0"), "H1", false));
        assertEquals(0L, repository.checkUpdate(7, 0L, "H1", true).serverVersion);

        new File(info.filePath).getParentFile().mkdirs();
        assertTrue(FirmwareFiles.writeBodyToFile(
                Cloud.INSTANCE.getFirmwareCenter().fetchFirmwareUrl(info.fileLink).execute().body(), info));
        assertArrayEquals(content, Files.readAllBytes(new File(info.filePath).toPath()));
    }
}
