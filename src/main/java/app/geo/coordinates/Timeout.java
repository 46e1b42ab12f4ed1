/*
 * Reports expiry once more than the timeout has passed since the last touch(); a timeout of zero
 * or less is always expired.
 */
package app.geo.coordinates;

public final class Timeout {

	public long _timeoutMillis;
	public long _lastTimeMillis;

	public Timeout(long timeoutMillis) {
		_timeoutMillis = timeoutMillis;
	}

	public void touch() {
		_lastTimeMillis = System.currentTimeMillis();
	}

	public boolean isExpired() {
		return _timeoutMillis <= 0
				|| System.currentTimeMillis() - _lastTimeMillis > _timeoutMillis;
	}
}
