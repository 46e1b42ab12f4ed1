package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralranix.cloud.Cloud;

import java.util.function.BooleanSupplier;

/** Starts the cloud stand-in on 127.0.0.1 once and points the app's cloud setting at it. */
public final class StandIn {
    public static final CloudStandIn SERVER = new CloudStandIn();
    private static int port;

    public static synchronized void start() throws Exception {
        if (port == 0) port = SERVER.start(0);
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + port + "/");
    }

    /** Registers phone with password through the passport API, as the register dialog does. */
    public static void register(String phone, String password) throws Exception {
        Cloud.passportService().sendSmsCode(86, phone).execute();
        Cloud.passportService().registerWithSms(86, phone, SERVER.sentCode(86, phone), phone, password).execute();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
