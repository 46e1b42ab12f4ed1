/*
 * Holds the app name and type as shared strings, empty until assigned.
 */
package app.info;

public final class AppMeta {

	public static String appName = "";

	public static String appType = "";
}
