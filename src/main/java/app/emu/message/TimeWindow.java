/*
 * Mutable holder that pairs start and end values with an index.
 */
package app.emu.message;

public final class TimeWindow {
	public long end;
	public int index;
	public long start;
}
