/*
 * Process-wide mutable sync status kept in static fields; lastSyncTime starts at -1 and the others
 * at empty or zero.
 */
package app.record.state;

public final class SyncState {
    public static String lastSyncDate = "";
    public static String lastSyncError = "";
    public static String lastSyncGuid = "";
    public static long lastSyncTime = -1;
    public static float progress;
    public static int retryCount;
    public static float speed;
    public static int syncStatus;
}
