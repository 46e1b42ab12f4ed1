/*
 * Appends timestamped UTF-8 lines to a log file shared by all callers through two static fields
 * that must be set before anything is written. writeLine checks the flag and the file size,
 * formats the current time with TimeUtils, opens the file in append mode, writes one line and
 * closes it again, all within a single call.
 */
package app.tcp;

import app.rover.buffer.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.Date;

import kotlin.text.Charsets;

public final class FileLogger {

    /**
     * Null means no file has been set up, and writeLine then writes nothing.
     */
    public static File logFile;
    public static boolean loggingEnabled;

    public static void writeLine(final String message) {
        try {
            // Nothing more is appended once the file has reached 10 MB.
            if (loggingEnabled && logFile != null)
                if (logFile.length() <= 10 * 1024 * 1024) {
                    File f = logFile;
                    if (f != null) {
                        long ts = TimeUtils.nowSeconds();
                        // nowSeconds is in seconds and Date takes milliseconds, so 1700000000
                        // becomes 1700000000000.
                        Date date = new Date(ts * 1000);
                        String timestamp = TimeUtils.dateTimeFormat.format(date);
                        String line = timestamp + "  " + message + "\n";
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes = line.getBytes(charset);
                        // The second argument true opens in append mode, so earlier lines are
                        // kept.
                        FileOutputStream stream = new FileOutputStream(f, true);
                        Throwable failure = null;

                        try {
                            stream.write(bytes);
                        } catch (Throwable writeError) {
                            failure = writeError;
                            throw writeError;
                        } finally {
                            // Closes the stream; if the write already failed, a close failure is
                            // attached as suppressed to that error.
                            kotlin.io.CloseableKt.closeFinally(stream, failure);
                        }
                    }

                }
        } catch (Throwable thrown) {
            // I/O errors leave this method unchecked, so callers such as TcpLink.log see them
            // without declaring them.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
