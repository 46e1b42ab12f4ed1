/*
 * Asks a device for its version data over the cloud session and returns the matching firmware
 * updates in order. getFirmwareList builds a fresh command set with the remote-control converter,
 * sends a device-info request to the stored endpoint, and passes the software and radio-module
 * versions to the shared update checker. Any failure is rethrown as an unchecked AppException, and
 * nothing partial is returned. Unlike the socket-config loader, this one never changes the
 * endpoint.
 */
package device.upgrade.wg;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateChecker;
import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.UpdateInfoSource;
import app.info.version.Version;
import app.protocol.rc.RcCommandFactory;
import app.protocol.rc.RcCommandParser;
import app.protocol.rc.RcCommands;
import app.session.core.Addressable;
import app.session.core.Session;

import app.agri.link.session.command.converter.CommandFactory;

import com.ralranix.agri.common.AppException;
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class WgVersionLoader implements UpdateInfoSource {

    /**
     * Target of the device-info request; it is only read, never changed.
     */
    public final Addressable endpoint;
    /**
     * Shared checker singleton; a null result means no update entry for that version.
     */
    public final FirmwareUpdateChecker factory;

    public WgVersionLoader(@NotNull final Addressable endpoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.endpoint = endpoint;
        this.factory = FirmwareUpdateChecker.INSTANCE;
    }

    @Override
    public List<FirmwareUpdateInfo> getFirmwareList() {
        final List<FirmwareUpdateInfo> result = new ArrayList<>();
        final Session client = FirmwareUpdateManager.cloudClient;
        // A missing cloud session fails with code 3001 before any request is built.
        if(client != null) {
            try {
                // A new command set is built on every call, with the remote-control command
                // factory registered as the converter for the parser type.
                final CommandFactory.Builder builder = new CommandFactory.Builder();
                final RcCommandFactory commandFactory = new RcCommandFactory();
                builder.converters.put(RcCommandParser.class, commandFactory);
                final RcCommands rcCommand = builder.build().create(RcCommands.class);
                // Waits on the reply with a request timeout of 1000; a timeout or any other
                // failure goes to the catch below.
                final WGDeviceInfoResult deviceInfo = client.newRequest(rcCommand.getDeviceInfo()).to(this.endpoint).timeout(1000).send().await();

                final String hardwareVersion = Version.formatFull(deviceInfo.HardwareVersion);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hardwareVersion, "Version.formatFull(deviceInfo.HardwareVersion)");
                // Key 1000000 is checked against the software version and the formatted hardware
                // version.
                final FirmwareUpdateInfo firmwareInfo = this.factory.checkFirmware(1000000, deviceInfo.SoftwareVersion, hardwareVersion, false);
                if(firmwareInfo != null)  result.add(firmwareInfo);

                // Key 1000001 is checked against the radio-module version, with "1.0.0" as the
                // fixed hardware string.
                final FirmwareUpdateInfo firmwareInfo_2 = this.factory.checkFirmware(1000001, deviceInfo.ModuleRadioVersion, "1.0.0", false);
                if(firmwareInfo_2 != null) {
                    final FirmwareUpdateInfo.RetryPolicy retryPolicy = firmwareInfo_2.retryPolicy;
                    // Radio-module entries get 2 retries and a read timeout of 1000 * 120 = 120000
                    // ms.
                    retryPolicy.retryCount = 2;
                    retryPolicy.readTimeoutMs = 1000 * 120;
                    result.add(firmwareInfo_2);
                }

            }catch (final Exception ex) {
                ex.printStackTrace();
                // Any exception, whether from building the commands, the request or the checks, is
                // wrapped with code 3003 and the original as cause.
                throw sneakyThrow(new AppException(3003, getString(StringResources.devices_communication_unknwon_exception), ex));
            }
        } else {
            throw sneakyThrow(new AppException(3001, getString(app.resource2.StringResources.devices_communication_init_fail)));
        }

        // There are at most two entries, in the order they were added; only an entry with mtKey
        // 130 can be moved forward.
        kotlin.collections.CollectionsKt.sortWith(result, TypeOrderComparator.INSTANCE);

        return result;
    }

    // AppException is thrown without being declared by the interface
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked exception is thrown unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }

    // falls back to "[String Error]" when the resources are missing or the lookup fails
    private static String getString(final int resId) {
        try {
            final Resources resources = ResUtils.resources;
            if (resources == null) {
                // A missing resources object becomes an exception so that the catch returns the
                // fallback text.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            final String string = resources.getString(resId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            return string;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return "[String Error]";
        }
    }

    // moves entries of type 130 to the front
    public static final class TypeOrderComparator<T> implements Comparator<FirmwareUpdateInfo> {

        public static final TypeOrderComparator INSTANCE = new TypeOrderComparator();

        @Override
        public int compare(final FirmwareUpdateInfo info1, final FirmwareUpdateInfo info2) {
            // Returns -1 whenever the first argument has mtKey 130 and 0 otherwise, so no other
            // key is ever ranked ahead.
            if (info1.mtKey == 130) return -1;
            return 0;
        }
    }
}
