/*
 * Holds one PrefsHelper reference in a public static field, which starts as null.
 */
package app.geo.coordinates.prefs;

public final class PrefsHolder {
	public static PrefsHelper instance;
}
