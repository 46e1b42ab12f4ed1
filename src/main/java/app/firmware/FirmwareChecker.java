/*
 * Asks the cloud firmware service about one device and returns a FirmwareInfo2 only when the
 * reported firmware version is newer than the caller's packed version, otherwise null.
 * fetchFirmwareInfo sends a parameter map through Cloud's FirmwareRootService and waits for the
 * reply through execute(). It reads the body as text and takes the VERSION and DESCRIPTION lines
 * from it. It packs the version with Version.parseToPacked and compares it with the version
 * argument. Any failure, checked or not, reaches the caller unchanged through rethrow.
 */
package app.firmware;

import android.content.res.Resources;
import android.os.Environment;

import app.common.ResUtils;
import app.firmware.api.FirmwareRootService;
import app.resources2.StringResources;
import app.rover.buffer.Version;
import app.util.TextUtils2;

import com.ralranix.cloud.Cloud;

import java.io.File;
import java.util.HashMap;
import java.util.List;


import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;
import app.util.ByteConverter;

/**
 * cloud agri 相关校验
 */
public final class FirmwareChecker {

    public static final FirmwareChecker instance = null;

    public static final HashMap<String,
            java.util.List<FirmwareInfo2>> cache = new HashMap<>();

    public static final FirmwareInfo2 fetchFirmwareInfo(String id,
                                                        String type, long version) {
        try {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(type, "type");

            // Request parameters are the device id, the type argument sent as "aircraft", a fixed
            // "type" of "1", and upgradeData.
            HashMap hashMap = new HashMap<String, Object>();
            hashMap.put("id", id);
            hashMap.put("aircraft", type);
            hashMap.put("type", "1");

            // Wall-clock milliseconds divided by 1,000,000 and cut to int, so the value steps once
            // every 1000 seconds; for example a clock of 3,600,000,000 ms sends "3600".
            hashMap.put("upgradeData", Integer.toString((int) (System.currentTimeMillis() / 1000000)));
            hashMap.toString();

            Cloud cloud = Cloud.INSTANCE;
            // A null body skips all parsing, and the method returns null.
            ResponseBody body =
                    (ResponseBody) ((FirmwareRootService) Cloud.firmwareRootService.getValue()).fetchFirmwareRoot(hashMap).execute().body();
            FirmwareInfo2 result = null;
            if (body != null) {
                String str = body.string();
                long checksum = 0L;
                if (str != null) {

                    for (byte b : ByteConverter.hexToBytes(str)) {
                        checksum += (long) (b & 0xff);
                    }

                    ByteConverter.longToHex(checksum);

                    //把符合条件的 文件，解析一下
                    Intrinsics.checkNotNullParameter(str, "content");

                    // Splits on "\n" only, then strips "\n" and "\r" from each line, so CRLF
                    // replies parse the same way; if a key repeats, its last line wins.
                    List str2 = StringsKt.split(str, new String[]{"\n"}, false, 0);
                    String str4 = null;
                    String str5 = null;
                    if (!str2.isEmpty()) {
                        str2.size();
                        String str3 = null;
                        str4 = null;
                        for (java.lang.String str6 : (java.util.List<java.lang.String>) str2) {
                            String line = TextUtils2.regexReplace("\r", TextUtils2.regexReplace("\n", str6, ""), "");
                            if (StringsKt.startsWith(line, "VERSION:", false)) {
                                // Keeps only digits and dots, so "VERSION: v1.2.3" becomes
                                // "1.2.3".
                                str3 = TextUtils2.regexReplace("[^\\d.]+", line, "");
                            } else if (StringsKt.startsWith(line, "FIRMWARE:", false)) {
                                new Regex("FIRMWARE:").replace(line, "");
                            } else if (StringsKt.startsWith(line, "USER_CONFIG:", false)) {
                                new Regex("USER_CONFIG:").replace(line, "");
                            } else if (StringsKt.startsWith(line, "DESCRIPTION:", false)) {
                                // Drops the "DESCRIPTION:" label and turns each "***" into "\r\n",
                                // so "A***B" becomes "A", line break, "B".
                                str4 = TextUtils2.regexReplace("\\*\\*\\*", TextUtils2.regexReplace("DESCRIPTION:", line, ""), "\r\n");
                            }
                        }
                        str5 = str3;
                    }
                    // A reply with no VERSION line yields null.
                    if (str5 != null) {
                        long remotePacked = Version.parseToPacked(StringsKt.replace(str5, "v", "", true));
                        // Only a strictly newer remote version produces a result; an equal or
                        // older one returns null.
                        if (remotePacked > version) {
                            FirmwareInfo2 info2 = new FirmwareInfo2();

                            int deviceNameId = StringResources.r_ugv_devcie_flight_controller;
                            String string;
                            // When ResUtils.resources is unset, the
                            // UninitializedPropertyAccessException thrown below is a
                            // RuntimeException, so the catch turns it into the "[String Error]"
                            // fallback instead of failing the check.
                            try {
                                Resources resources = ResUtils.resources;
                                if (resources == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String str7 = resources.getString(deviceNameId);
                                Intrinsics.checkNotNullExpressionValue(str7, "resources.getString(resId)");
                                string = str7;
                            } catch (Exception e) {
                                e.printStackTrace();
                                string = "[String Error]";
                            }
                            Intrinsics.checkNotNullParameter(string, "<set-?>");

                            info2.version = remotePacked;
                            String p = StringsKt.replace(str5, "v", "", true);
                            long j = version;
                            Intrinsics.checkNotNullParameter(p, "<set-?>");
                            String fname = Version.formatPacked(j);
                            Intrinsics.checkNotNullExpressionValue(fname, "ProtocolVersion.toString(localFirmwareVersion)");
                            Intrinsics.checkNotNullParameter(fname, "<set-?>");
                            String nedDir = "m1.xfw";
                            // The file name is the same for every id and type, and the path built
                            // below resolves to <external storage>/agrico/firmware/m1.xfw.
                            info2.setFileName(nedDir);
                            String fileName = info2.fileName;
                            Intrinsics.checkNotNullParameter(fileName, "fileName");
                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                            Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
                            String absolutePath = externalStorageDirectory.getAbsolutePath();
                            String separator = File.separator;
                            String str8 = absolutePath + separator + "agrico" + separator + "firmware";
                            Intrinsics.checkNotNullParameter(str8 + separator + fileName, "<set-?>");

                            // Type 1 is the value that FirmwareComparator sorts ahead of all
                            // others.
                            info2.type = 1;

                            String str9 = str4;
                            if (str4 == null) {
                                str9 = "";
                            }
                            Intrinsics.checkNotNullParameter(str9, "<set-?>");

                            result = info2;
                        }
                    }
                }
            }

            return result;
        } catch (Throwable throwable) {
            // Passes checked exceptions, such as the IOException that ResponseBody.string() can
            // throw, to the caller without wrapping them.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause. The
     * RuntimeException return type lets callers write "throw rethrow(...)", and nothing is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
