/*
 * Builds the list of firmware updates available for one device endpoint. getFirmwareList first
 * asks the device, over the cloud session, for its DeviceInfo. It then sends the server a query
 * for three module types, 112, 114 and 116, through the repository, and finally checks each type
 * against the device's reported versions, keeping only the updates returned. Each failure point
 * becomes an AppException with its own code from 5001 to 5004 and a localized message, thrown
 * unchecked through sneakyThrow.
 */
package app.teldezo.upgrade;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.FirmwareUpdateRepository;
import app.devices.update.UpdateInfoSource;
import app.info.version.Version;
import app.rc.session.CommandMessage;
import app.session.core.Addressable;
import app.session.core.Session;

import com.ralranix.agri.common.AppException;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceInfo;
import com.ralranix.cloud.firmware.model.FirmwareQuery;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rover.api.ApiFactory;
import rover.api.RoverApi;

public final class FirmwareListLoader implements UpdateInfoSource {

    /**
     * Target of the DeviceInfo request; set at construction and checked for null there.
     */
    public final Addressable endpoint;

    /**
     * A new repository per loader; this same instance receives queryUpdates and then the
     * checkUpdate calls, in that order.
     */
    public final FirmwareUpdateRepository firmwareService;

    public FirmwareListLoader(Addressable addressable) {
        Intrinsics.checkNotNullParameter(addressable, "endpoint");
        this.endpoint = addressable;
        this.firmwareService = new FirmwareUpdateRepository();
    }

    @Override
    public List<FirmwareUpdateInfo> getFirmwareList() {
        // A missing cloud client goes straight to the final else branch and throws code 5001
        // without contacting the device.
        Session session = FirmwareUpdateManager.cloudClient;
        // Fallback message shared by the 5001, 5002 and 5003 paths. Their catch blocks only log,
        // so if the resource lookup fails, this placeholder is what the exception carries.
        String str = "[String Error]";
        if (session != null) {
            RoverApi api = new ApiFactory().create(RoverApi.class);
            List<FirmwareQuery> queries = new ArrayList<>();
            List<FirmwareUpdateInfo> result = new ArrayList<>();
            DeviceInfo info;
            try {
                Intrinsics.checkNotNullExpressionValue(api, "api");
                CommandMessage<DeviceInfo> request = api.getDeviceInfo();
                Intrinsics.checkNotNullExpressionValue(request, "api.deviceInfo");
                // The request is addressed to this loader's endpoint with retry(3). A null result
                // is turned into an exception so it takes the same 5002 path as a transport
                // failure.
                info = (DeviceInfo) session.newRequest(request).to(this.endpoint).retry(3).execute().getResult();
                if (info == null) {
                    throw new NullPointerException("no result");
                }
            } catch (Exception cause) {
                int resId = com.ralranix.app.agri.R.string.devices_update_0228_226;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        String string = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        str = string;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The original failure is kept as the cause of the 5002 exception.
                throw sneakyThrow(new AppException(5002, str, cause));
            }
            String hardwareVersion = Version.formatFull(info.HardwareVersion);
            Intrinsics.checkNotNullExpressionValue(hardwareVersion, "Version.toString(deviceInfo.HardwareVersion)");
            // Module 112 is queried with the device's real hardware version, while 114 and 116 use
            // fixed version strings. The same strings are passed again to checkUpdate below.
            queries.add(new FirmwareQuery(112, hardwareVersion));
            queries.add(new FirmwareQuery(114, "2.0.0.0"));
            queries.add(new FirmwareQuery(116, "1.0.0.0"));
            try {
                // queryUpdates runs before any checkUpdate call. If it fails, the method stops
                // with 5004 and no checks are made.
                this.firmwareService.queryUpdates(queries);
            } catch (Exception cause) {
                String string;
                int resId = StringResources.devices_update_firmware_upgrade_request_server_fail;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        string = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    string = "[String Error]";
                }
                throw sneakyThrow(new AppException(5004, string, cause));
            }
            try {
                FirmwareUpdateRepository firmwareUpdateRepository = this.firmwareService;
                long softwareVersion = info.SoftWareVersion;
                String hardwareVersion2 = Version.formatFull(info.HardwareVersion);
                Intrinsics.checkNotNullExpressionValue(hardwareVersion2, "Version.toString(deviceInfo.HardwareVersion)");
                // A check that returns null adds nothing, so the list holds zero to three entries.
                // For example, a device where only 116 has an update yields a one-item list.
                FirmwareUpdateInfo checkUpdate = firmwareUpdateRepository.checkUpdate(112, softwareVersion, hardwareVersion2, false);
                if (checkUpdate != null) {
                    // Per-module transfer settings: 112 gets 2 retries and a 60 s read timeout,
                    // 114 also gets a 22 s connect timeout, and 116 gets a 120 s read timeout.
                    checkUpdate.retryPolicy.retryCount = 2;
                    checkUpdate.retryPolicy.readTimeoutMs = 60000;
                    result.add(checkUpdate);
                }
                // The local versions compared for 114 and 116 come from their own DeviceInfo
                // fields, not from SoftWareVersion.
                FirmwareUpdateInfo checkUpdate2 = this.firmwareService.checkUpdate(114, info._4GVersion, "2.0.0.0", false);
                if (checkUpdate2 != null) {
                    checkUpdate2.retryPolicy.retryCount = 2;
                    FirmwareUpdateInfo.RetryPolicy retryPolicy = checkUpdate2.retryPolicy;
                    retryPolicy.connectTimeoutMs = 22000;
                    retryPolicy.readTimeoutMs = 60000;
                    result.add(checkUpdate2);
                }
                FirmwareUpdateInfo checkUpdate3 = this.firmwareService.checkUpdate(116, info.NRFVersion, "1.0.0.0", false);
                if (checkUpdate3 != null) {
                    // Only the 116 entry gets its local and server versions set as full version
                    // text before it is added.
                    String localVersion = Version.formatFull(checkUpdate3.localVersion);
                    Intrinsics.checkNotNullExpressionValue(localVersion, "Version.toString(info.localVersion)");
                    checkUpdate3.setLocalVersionText(localVersion);
                    String serverVersion = Version.formatFull(checkUpdate3.serverVersion);
                    Intrinsics.checkNotNullExpressionValue(serverVersion, "Version.toString(info.serverVersion)");
                    checkUpdate3.setServerVersionText(serverVersion);
                    checkUpdate3.retryPolicy.retryCount = 2;
                    checkUpdate3.retryPolicy.readTimeoutMs = 120000;
                    result.add(checkUpdate3);
                }
                return result;
            } catch (Exception cause) {
                int resId = StringResources.devices_update_0228_227;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        String string = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        str = string;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception from any of the three checks drops entries already found and throws
                // 5003.
                throw sneakyThrow(new AppException(5003, str, cause));
            }
        } else {
            int resId = com.ralranix.app.agri.R.string.devices_update_0228_225;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            throw sneakyThrow(new AppException(5001, str));
        }
    }

    // Throws the given exception without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets a checked exception escape without a throws clause. The declared
        // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
