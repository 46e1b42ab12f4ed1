/*
 * Turns a plain-text firmware description into a FirmwareResponse. The text is read one line at a
 * time, and only lines starting with VERSION:, FIRMWARE:, USER_CONFIG: or DESCRIPTION: are used.
 * The match is case-sensitive. Any other line is skipped, and a key that appears twice keeps its
 * last value.
 */
package app.devices.update;

import app.util.TextUtils2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 固件响应解析
 */
public final class FirmwareResponseParser {
    @NotNull
    public final static FirmwareResponse parse(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Split only on LF; a CRLF line keeps its trailing CR until the per-line cleanup below.
        List<String> row = StringsKt.split(content, new String[]{"\n"}, false, 0);
        FirmwareResponse response = new FirmwareResponse();
        if (!row.isEmpty()) {
            row.size();
            for (String value : row) {
                // Strip leftover CR and LF so the prefix checks and stored values carry no line
                // endings.
                String value2 = TextUtils2.replace("\r", TextUtils2.replace("\n", value, ""), "");
                if (StringsKt.startsWith(value2, "VERSION:", false)) {
                    // Keeps only digits and dots, so "VERSION: v1.2.3" becomes "1.2.3".
                    response.version = TextUtils2.replace("[^\\d.]+", value2, "");
                } else if (StringsKt.startsWith(value2, "FIRMWARE:", false)) {
                    response.firmware = TextUtils2.replace("FIRMWARE:", value2, "");

                } else if (StringsKt.startsWith(value2, "USER_CONFIG:", false)) {
                    response.userConfig = TextUtils2.replace("USER_CONFIG:", value2, "");

                } else if (StringsKt.startsWith(value2, "DESCRIPTION:", false)) {
                    String replace = TextUtils2.replace("DESCRIPTION:", value2, "");
                    // Three asterisks in the description serve as a line-break marker and become
                    // CRLF.
                    response.description = TextUtils2.replace("\\*\\*\\*", replace, "\r\n");
                }
            }
        }
        return response;
    }
}
