/*
 * Builds the firmware list for one device endpoint. It reads a 32-bit value from the device over
 * the shared session and passes it to the checker with the fixed arguments 136 and "1.0.0". If a
 * result comes back, its versions are formatted and its retry policy set. The returned list
 * therefore holds zero or one entries. A failed device read leaves the value at 0 without stopping
 * the check; a missing session or any later failure is wrapped in AppException 5003 and thrown
 * unchecked.
 */
package app.devices.update.dt;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateChecker;
import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.UpdateInfoSource;
import app.info.version.Version;
import app.protocol.network.RawBuffer;
import app.protocol.network.SocketConfig;
import app.protocol.network.XLinkHSReadCommand;
import app.session.core.Addressable;
import app.session.core.Session;

import com.ralranix.agri.common.AppException;

import java.util.ArrayList;
import java.util.List;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class DtVersionProvider implements UpdateInfoSource {

    public final Addressable endpoint;

    /**
     * The shared checker instance; every provider uses the same object.
     */
    public final FirmwareUpdateChecker versionChecker = FirmwareUpdateChecker.INSTANCE;

    public DtVersionProvider(Addressable addressable) {
        Intrinsics.checkNotNullParameter(addressable, "endpoint");
        this.endpoint = addressable;
    }

    @Override
    public List<FirmwareUpdateInfo> getFirmwareList() {

        ArrayList<FirmwareUpdateInfo> firmwares = new ArrayList<>();

        try {

            Session cloudClient = FirmwareUpdateManager.cloudClient;

            Session request = cloudClient;
            // The session is a static field on FirmwareUpdateManager and must be set before this
            // call. Without it, the exception thrown here is caught below and rethrown as
            // AppException 5003.
            if (request == null) {
                throw new IllegalArgumentException(("No Session".toString()));
            }

            // The value stays 0 if the device read throws, and the firmware check still runs with
            // 0.
            long sid = 0;

            SocketConfig cfg = new SocketConfig(endpoint.getPayload());
            cfg.timeout = 3;

            try {
                {
                    XLinkHSReadCommand read = new XLinkHSReadCommand(RawBuffer.class);
                    read.from = 1;
                    read.setBuffer(ByteConverter.getS32Bytes(0x24));
                    read.setState(4);

                    // This is a single attempt with retries set to zero; any failure, including a
                    // null result, is caught by the inner handler.
                    RawBuffer build = (RawBuffer) cloudClient.newRequest(read)
                            .target(cfg)
                            .timeout(500L)
                            .retry(0)
                            .execute().getResult();
                    // A buffer shorter than four bytes throws an index exception here, which the
                    // inner catch absorbs, leaving sid at 0.
                    byte[] buffer = build.buffer;
                    // Unsigned 32-bit little-endian value
                    long low = buffer[0] & 0xffL | (buffer[1] & 0xffL) << 8 | (buffer[2] & 0xffL) << 16;
                    Long toU32 = (buffer[3] & 0xffL) << 24 | low;
                    sid = toU32;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null result adds nothing, and the method returns an empty list.
            FirmwareUpdateInfo info = versionChecker.checkFirmware(136, sid, "1.0.0", false);
            if (info != null) {
                String formatShort = Version.formatShort(info.localVersion);
                Intrinsics.checkNotNullExpressionValue(formatShort, "Version.toString3(it.localVersion)");
                info.setLocalVersionText(formatShort);
                String formatShort2 = Version.formatShort(info.serverVersion);
                Intrinsics.checkNotNullExpressionValue(formatShort2, "Version.toString3(it.serverVersion)");
                info.setServerVersionText(formatShort2);
                info.retryPolicy.retryCount = 2;
                // The read timeout is 120 × 1000 = 120000 milliseconds, used together with two
                // retries.
                info.retryPolicy.readTimeoutMs = 120 * 1000;
                firmwares.add(info);
            }

        } catch (Exception e) {
            String message;
            try {
                Resources resources = ResUtils.resources;
                message = resources.getString(StringResources.devices_update_0228_371);
            } catch (Exception e2) {
                e2.printStackTrace();
                message = "[String Error]";
            }
            // rethrow always throws by itself; the throw keyword here is never reached but lets
            // the statement end the catch block.
            throw rethrow(new AppException(5003, message, e));
        }

        return firmwares;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged, and
        // the caller need not declare it.
        throw (T) thrown;
    }

}
