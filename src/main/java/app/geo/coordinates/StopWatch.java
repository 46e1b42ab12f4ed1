/*
 * Measures wall-clock milliseconds from restart(), keeping the total in elapsedMillis and the
 * latest mark or lap time in lastMillis.
 */
package app.geo.coordinates;

import kotlin.jvm.internal.Intrinsics;

public final class StopWatch {

	public long elapsedMillis;
	public long startMillis;
	public long lastMillis;

	public void mark() {
		lastMillis = System.currentTimeMillis();
	}

	public void lap(String tag, String text) {
		Intrinsics.checkNotNullParameter(tag, "tag");
		Intrinsics.checkNotNullParameter(text, "text");
		// Call restart() first; while startMillis is still 0, this yields the full epoch time.
		elapsedMillis = System.currentTimeMillis() - startMillis;
		long lapMillis = System.currentTimeMillis();
		lastMillis = System.currentTimeMillis();
	}

	/**
	 * 重新开始计时。
	 */
	public void restart() {
		startMillis = System.currentTimeMillis();
		long millis = startMillis;
		lastMillis = millis;
		elapsedMillis = 0;
	}
}
