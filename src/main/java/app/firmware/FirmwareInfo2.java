/*
 * Mutable record for one firmware update candidate. Every public field starts non-null, and type
 * starts at -1 until it is set. FirmwareChecker fills version, fileName and type, and
 * FirmwareComparator orders entries by type.
 */
package app.firmware;

import kotlin.jvm.internal.Intrinsics;

/**
 * 固件版本信息
 */
public final class FirmwareInfo2 {

    public long version;

    public int type = -1;

    public String fileName = "";

    public Marker2 extra = new Marker2();

    public String moduleName = "";

    public String localVersion = "";

    public String versionName = "";

    public String link = "";

    public String md5 = "";

    public String localPath = "";

    public String updateDescribe = "";

    public static final class Marker2 {
    }

    public FirmwareInfo2() {
    }

    public final void setFileName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fileName = str;
    }
}
