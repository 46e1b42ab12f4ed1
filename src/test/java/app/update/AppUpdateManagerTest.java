package app.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ralranix.agri.operation.update.model.AppUpdateInfo;
import com.ralranix.cloud.Cloud;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    /** On resume the attached manager asks the update service; a newer release is kept for the side menu. */
    @Test
    public void aNewerReleaseFoundOnResumeIsKept() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app_version/latest", exchange -> {
            byte[] body = ("{\"status_code\":200,\"message\":\"\",\"data\":{\"apk_md5\":\"ab\",\"apk_url\":\"http://127.0.0.1/agri-9.apk\","
                    + "\"app_key\":\"agri\",\"release_count\":1,\"release_note\":\"\",\"release_time\":0,\"version_code\":999999,"
                    + "\"version_name\":\"9.0\",\"version_uuid\":\"v9\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity activity = controller.get();
            AppUpdateManager.attach(activity, "token");
            controller.pause().resume();
            File cache = new File(activity.getFilesDir(), "app_update_info.inf");
            for (int i = 0; i < 100 && !cache.exists(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            AppUpdateInfo info = new Gson().fromJson(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8), AppUpdateInfo.class);
            assertEquals(999999, info.getVersionCode());
            assertEquals("http://127.0.0.1/agri-9.apk", info.getDownloadlink());
        } finally {
            System.clearProperty(Cloud.URL_SETTING);
            server.stop(0);
        }
    }
}
