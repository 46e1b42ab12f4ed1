/*
 * Holds numeric limits, each with a default chosen by mask bits, a bounded list of timestamped
 * samples, and an enabled/running pair. updateState leaves that pair equal to the last value it
 * was given.
 */
package app.device.picker;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceProfile {
	public final int minValue;
	public final int maxValue;
	public final int windowSize;
	public final int retries;
	public final RecentSamples<Integer> samples = new RecentSamples<>(50);
	public int count = 0;
	public boolean enabled;
	public boolean running = false;

	// bits of mask select the default values for omitted arguments
	public DeviceProfile(String name, int minValue, int maxValue, int windowSize, int retries, int mask) {
		Intrinsics.checkNotNullParameter(name, "name");
		int max;
		// Bits 2, 4, 8 and 16 set minValue to 0, maxValue to 20, windowSize to 5 and retries to 2.
		// For example, mask 6 with arguments 3, 9, 7, 1 gives 0, 20, 7, 1. name is only
		// null-checked.
		minValue = (mask & 2) != 0 ? 0 : minValue;
		max = (mask & 4) != 0 ? 20 : maxValue;
		windowSize = (mask & 8) != 0 ? 5 : windowSize;
		int retries2 = (mask & 16) != 0 ? 2 : retries;
		this.minValue = minValue;
		this.maxValue = max;
		this.windowSize = windowSize;
		this.retries = retries2;
		new ArrayList<>(50);
	}

	public final void updateState(boolean active) {
		enabled = active;
		// Only a change of state takes either branch; passing the same value again changes nothing
		// else.
		if (running && !active) {// stop
			System.currentTimeMillis();
		} else if (!running && active) {// start
			System.currentTimeMillis();
		}
		running = active;
	}

	public static final class RecentSamples<T> {
		public final    List<Sample<T>> items;
		public final    Object          lock = new Object();

		public RecentSamples(int capacity) {
			this.items = new ArrayList(capacity);
		}

		public final synchronized void add(T t) {
			synchronized (this.lock) {
				// The oldest entry is removed only when the list holds more than 50, and before
				// the add, so the list settles at 51 entries with the oldest dropped first.
				if (this.items.size() > 50) {
					this.items.remove(0);
				}
				this.items.add(new Sample<>(System.currentTimeMillis(), t));
			}
		}

		public static final class Sample<T> {
			public T        value;

			public Sample(long timestamp, T t) {
				this.value = t;
			}

		}

	}
}
