/*
 * Checks the cloud for a newer firmware of a single device and describes it as a
 * FirmwareUpdateInfo. The server reply is plain text, parsed by FirmwareResponseParser. Its
 * VERSION value is packed into a number and compared with the local version. The result is a fixed
 * entry for mtKey 1 stored as m1.xfw. Every failure path returns null, including a network or
 * parse exception, an empty body or a missing VERSION line, as does a remote version that is not
 * newer.
 */
package app.devices.update;

import android.content.res.Resources;
import android.os.Environment;

import app.devices.res.StringResources;
import app.common.ResUtils;
import app.firmware.api.FirmwareRootService;
import app.info.version.Version;

import com.ralranix.cloud.Cloud;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.ResponseBody;

/**
 * 远端固件检查器
 */
public final class RemoteFirmwareChecker {
    public static final RemoteFirmwareChecker instance = null;

    static {
        new HashMap<>();
    }

    /**
     * 获取远端固件
     */
    @Nullable
    public static final FirmwareUpdateInfo fetchRemoteUpdate(@NotNull String id, @NotNull String type,
                                                             long localFirmwareVersion) {
        long remoteFirmwareVersion;
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            HashMap params = new HashMap<>();
            params.put("id", id);
            params.put("aircraft", type);
            // The "type" parameter is always "1"; the caller's type argument is sent as
            // "aircraft".
            params.put("type", "1");
            long currentTimeMillis = System.currentTimeMillis();
            // Dividing milliseconds by 1,000,000 gives a value that changes about every 16.7
            // minutes, e.g. 1,700,000,000,000 ms gives "1700000".
            params.put("upgradeData", Integer.toString((int) (currentTimeMillis / 1000000)));

            Cloud cloud = Cloud.INSTANCE;
            // The synchronous execute() blocks the calling thread until the reply arrives.
            ResponseBody firmwareRoot = (ResponseBody) ((FirmwareRootService) Cloud.firmwareRootService.getValue())
                    .fetchFirmwareRoot(params).execute().body();
            if (firmwareRoot == null) {
                return null;
            }
            // OkHttp reads the whole body here, and the body can be consumed only once.
            String content = firmwareRoot.string();
            if (content == null) {
                return null;
            }
            FirmwareResponse response = FirmwareResponseParser.parse(content);
            String version = response.version;
            // With no VERSION line in the reply, the method returns null.
            if (version != null) {
                // Any "v" or "V" is removed before packing. Packing uses a different Version class
                // than the text formatting below, so both must agree on the number layout for the
                // comparison to hold.
                remoteFirmwareVersion = app.rover.buffer.Version.parseToPacked(StringsKt.replace(version, "v", "", true));
                // Only a strictly newer remote version yields an entry; an equal version returns
                // null.
                if (remoteFirmwareVersion <= localFirmwareVersion) {
                    return null;
                }
                FirmwareUpdateInfo info = new FirmwareUpdateInfo();
                // The display name comes from a string resource, not from the reply.
                int resId = StringResources.devices_update_0228_366;
                String displayName;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        // Resources not yet initialized throws here and is caught, leaving
                        // "[String Error]" as the name.
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    displayName = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(displayName, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    displayName = "[String Error]";
                }
                info.setDisplayName(displayName);
                info.serverVersion = remoteFirmwareVersion;
                String serverVersionText = Version.formatFull(remoteFirmwareVersion);
                Intrinsics.checkNotNullExpressionValue(serverVersionText, "Version.toString(remoteFirmwareVersion)");
                info.setServerVersionText(serverVersionText);
                info.localVersion = localFirmwareVersion;
                String localVersionText = Version.formatFull(localFirmwareVersion);
                Intrinsics.checkNotNullExpressionValue(localVersionText, "Version.toString(localFirmwareVersion)");
                info.setLocalVersionText(localVersionText);
                // The file name is fixed, so the path is always <external
                // storage>/agrico/firmware/m1.xfw.
                info.setFileName("m1.xfw");
                String fileName = info.fileName;
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                StringBuilder path = new StringBuilder();
                File storageDir = Environment.getExternalStorageDirectory();
                Intrinsics.checkNotNullExpressionValue(storageDir, "Environment.getExternalStorageDirectory()");
                path.append(storageDir.getAbsolutePath()).append(File.separator)
                        .append("agrico").append(File.separator)
                        .append("firmware").append(File.separator).append(fileName);
                info.setFilePath(path.toString());
                String description = response.description;
                info.setReleaseNote(description != null ? description : "");
                // This source always reports mtKey 1; firmwareCode takes the FIRMWARE value, which
                // may be null if that line was absent.
                info.mtKey = 1;
                info.firmwareCode = response.firmware;
                return info;
            }
        } catch (Exception e2) {
            // Any exception, including a network failure, is reported as "no update".
            return null;
        }
        return null;
    }
}
