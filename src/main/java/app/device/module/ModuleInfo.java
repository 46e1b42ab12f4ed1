/*
 * Holds one module's identity and state as public fields, with helpers that format its version
 * numbers through Version.formatFull, test readiness and build the identifier from raw bytes.
 */
package app.device.module;

import app.info.version.Version;

import kotlin.jvm.internal.Intrinsics;

public class ModuleInfo {
    public String moduleId;
    public int index;
    public int type;
    public int port;
    public int status;
    public long firmwareVersion;

    @Override
    public String toString() {
        return "ModuleInfo(id=" + this.moduleId +
                ", index=" + this.index +
                ", type=" + this.type +
                ", port=" + this.port +
                ", status=" + this.status +
                ", firmwareVersion=" + this.firmwareVersion +
                ", hardwareVersion=" + this.hardwareVersion + ')';

    }

    public final String getFirmwareVersionText() {
        return Version.formatFull(this.firmwareVersion);
    }

    /**
     * Returns the same text as getFirmwareVersionText.
     */
    public final String getFirmwareVersionLabel() {
        return Version.formatFull(this.firmwareVersion);
    }

    public final String getHardwareVersionText() {
        return Version.formatFull(this.hardwareVersion);
    }

    public final long getHardwareVersion() {
        return this.hardwareVersion;
    }

    /**
     * Ready only when status is exactly 0 or 20; any other code, negatives included, reports not
     * ready.
     */
    public final boolean isReady() {
        return this.status == 0 || this.status == 20;
    }

    /**
     * Builds moduleId as two lowercase hex digits per byte, padding single digits with a leading
     * zero, so bytes {0x0A, 0xFF} give "0aff"; an empty buffer yields an empty id.
     */
    public final void setModuleIdFromBytes(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        StringBuilder sb = new StringBuilder();
        for (byte b2 : buffer) {
            String hexString = Integer.toHexString(b2 & 0xFF);
            int length = hexString.length();
            if (length < 2) {
                sb.append("0");
                sb.append(hexString);
            } else {
                sb.append(hexString);
            }
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        this.moduleId = sb2;
    }
    public long hardwareVersion;

}
