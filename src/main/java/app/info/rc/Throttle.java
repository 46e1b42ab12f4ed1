package app.info.rc;

/**
 * 조종기 추력
 */
public final class Throttle {

	/**
	 * 직전 "구동 중" 상태
	 */
	public boolean active;

	/**
	 * "구동 중" 여부(조종기 스로틀)
	 */
	public boolean running;

	/**
	 * 스로틀 단계 (0 ~ 20)
	 */
	public int level;

	/**
	 * 스로틀 값 초기화
	 */
	public final void reset() {
		level = 0;
		// Always passes false, so a running throttle is recorded as stopped.
		setState(0 > 0);
		level = clamp(0);
	}

	/**
	 * 스로틀 높임
	 */
	public final void increment() {
		// Steps up by 5 and down by 2, so from 0 the levels go 5, 10, 15, 20, then stay capped.
		level += 5;
		level = clamp(level);
		setState(level > 0);
	}

	/**
	 * 스로틀 낮춤.
	 */
	public final void decrement() {
		level -= 2;
		level = clamp(level);
		setState(level > 0);
	}

	public final void setState(boolean running) {
		this.running = running;

		if (active && !running) {
			// Enable -> Disable
			System.currentTimeMillis();
		} else if (!active && running) {
			// Disable -> Enable
			System.currentTimeMillis();
		}
		// active keeps this value for the next transition check.
		active = running;
	}

	/**
	 * 스로틀 값을 0 ~ 20 범위로 제한한다.
	 * @param level 스로틀 값
	 * @return 스로틀 값
	 */
	public final int clamp(int level) {
		if (level <= 0) {
			level = 0;
		} else if (level >= 20) {
			level = 20;
		}
		return level;
	}

}
