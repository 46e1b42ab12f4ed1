/*
 * Holds the fields describing one device module, formats its version number with
 * Version.formatFull, and builds its id as a hex string from raw bytes.
 */
package device.module;

import app.info.version.Version;

import kotlin.jvm.internal.Intrinsics;

public class ModuleInfo {

    public String moduleId;
    public int index;
    public int type;
    public int port;
    public int status;
    public long firmwareVersion;
    public long version;

    /**
     * Both getters format the same version field.
     */
    public final String getHardwareVersionString() {
        String formatted = Version.formatFull(version);
        Intrinsics.checkNotNullExpressionValue(formatted, "Version.toString(hardwareVersion)");
        return formatted;
    }
    public final String getVersionString() {
        String formatted = Version.formatFull(version);
        Intrinsics.checkNotNullExpressionValue(formatted, "Version.toString(version)");
        return formatted;
    }
    /**
     * Writes each byte as two lowercase hex digits, so {0x0A, 0xFF} becomes "0aff" and an empty
     * array gives an empty id.
     */
    public final void setModuleIdFromBytes(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "buffer");
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff stops sign extension: byte -1 becomes 255, giving "ff" rather than
            // "ffffffff".
            int i = b & 0xff;
            String hexString = Integer.toHexString(i);
            // Single-digit values get a leading zero so every byte takes exactly two characters.
            if (hexString.length() < 2) {
                sb.append("0").append(hexString);
            } else {
                sb.append(hexString);
            }
        }
        String hex = sb.toString();
        Intrinsics.checkNotNullExpressionValue(hex, "sb.toString()");
        moduleId = hex;
    }

    @Override
    public String toString() {
        // The version field is printed under the label hardwareVersion.
        return new StringBuilder("ModuleInfo(id=").append(moduleId).append(", index=").append(index).append(", type=")
                .append(type).append(", port=").append(port).append(", status=").append(status).append(", firmwareVersion=")
                .append(firmwareVersion).append(", hardwareVersion=").append(version).append(')').toString();
    }

}
