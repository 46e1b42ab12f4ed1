/*
 * Saves a downloaded firmware body to local storage. A fixed firmware directory is derived from
 * external storage and created on demand, then the bytes of an OkHttp ResponseBody are streamed
 * into the file path carried by the update info. The boolean result reports whether the copy
 * finished, and closeBoth closes both streams on every exit from the copy loop.
 */
package app.firmware.support;

import android.os.Environment;

import app.devices.update.FirmwareUpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class FirmwareFiles {
    /**
     * Built fresh on each call from the external storage root, so it follows whatever Environment
     * reports at that moment.
     */
    public static final String getFirmwareDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "agrico" + File.separator + "firmware";
    }

    // Copies the response body into the firmware file of the given update info
    public static final boolean writeBodyToFile(ResponseBody body, FirmwareUpdateInfo firmwareUpdateInfo) {
        Intrinsics.checkNotNullParameter(firmwareUpdateInfo, "info");
        // A null body is reported as a failed write rather than an exception.
        if (body == null) {
            return false;
        }
        try {
            String firmwareDirectory = getFirmwareDirectory();
            Intrinsics.checkNotNullParameter(firmwareDirectory, "filePath");
            try {
                File file = new File(firmwareDirectory);
                // Errors while creating the directory are caught and dropped, so a failure here
                // only surfaces later, when the target file is created or opened.
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.toString();
            }
            File file2 = new File(firmwareUpdateInfo.filePath);
            // An existing file is kept here, but FileOutputStream truncates it when opened, so old
            // contents are replaced.
            if (!file2.exists()) {
                file2.createNewFile();
            }
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                byte[] buffer = new byte[8192];
                body.contentLength();
                inputStream = body.byteStream();
                fileOutputStream = new FileOutputStream(file2);
                while (true) {
                    Intrinsics.checkNotNull(inputStream);
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        fileOutputStream.flush();
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    Objects.requireNonNull(firmwareUpdateInfo.downloadCallback);
                    Objects.requireNonNull(firmwareUpdateInfo.downloadCallback);
                }
            } catch (IOException e2) {
                // An IOException while reading or writing returns false. If closeBoth then throws
                // as well, the outer catch also returns false.
                e2.printStackTrace();
                closeBoth(inputStream, fileOutputStream);
                return false;
            } catch (Throwable th) {
                closeBoth(inputStream, fileOutputStream);
                throw th;
            }
            closeBoth(inputStream, fileOutputStream);
            return true;
        } catch (IOException e3) {
            e3.printStackTrace();
            return false;
        }
    }

    /** Closes the input, then the output even when the input's close throws. */
    private static void closeBoth(InputStream inputStream, FileOutputStream fileOutputStream) throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }
}
