/*
 * Holds one shared SparseIntArray mapping int keys to int values, empty at class load.
 */
package app.geo.coordinates;

import android.util.SparseIntArray;

public final class IntTable {

	public static final IntTable INSTANCE;
	public static final SparseIntArray codes;

	static {
		INSTANCE = null;
		codes = new SparseIntArray();
	}
}
