/*
 * Session id and start time kept in mutable static fields, shared process-wide without
 * synchronization.
 */
package app.config2;

public final class SessionInfo {
   public static String sessionId;
   public static long startTime;
}
