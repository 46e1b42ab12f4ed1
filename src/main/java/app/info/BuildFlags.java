package app.info;

public final class BuildFlags {

	/**
	 * Static and mutable; it starts false until a caller assigns it.
	 */
	public static boolean enabled = false;
	public static boolean isCIDM = false;
	/** A development build hides the device and advanced settings entries. */
	public static boolean isDevelopment = false;
	public static boolean BUILT_IN_PRIVATE = false;
}
