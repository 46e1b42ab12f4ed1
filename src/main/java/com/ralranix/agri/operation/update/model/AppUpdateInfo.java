/*
 * Mutable holder for a version code and name plus a file's name, hash and download link, read and
 * written only through getters and setters. Each String field starts as "" and every String setter
 * rejects null through Kotlin's parameter check, so the getters never return null.
 */
package com.ralranix.agri.operation.update.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateInfo {
    private String fileName = "";
    /**
     * Stays 0 until setVersionCode is called, because Java gives int fields that default.
     */
    private int versionCode;
    private String versionName = "";

    public final String getDownloadlink() {
        return this.downloadlink;
    }

    public final String getFileHash() {
        return this.fileHash;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setDownloadlink(String downloadlink) {
        Intrinsics.checkNotNullParameter(downloadlink, "<set-?>");
        this.downloadlink = downloadlink;
    }

    public final void setFileHash(String fileHash) {
        Intrinsics.checkNotNullParameter(fileHash, "<set-?>");
        this.fileHash = fileHash;
    }

    public final void setFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        this.fileName = fileName;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "<set-?>");
        this.versionName = versionName;
    }

    /**
     * Declared after the methods, but still set to "" when the object is built, like the fields
     * above.
     */
    private String fileHash = "";
    private String downloadlink = "";
}
