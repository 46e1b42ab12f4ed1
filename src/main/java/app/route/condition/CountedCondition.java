package app.route.condition;

import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

/**
 * Max count value is 5, it will be passed once the count reach the max value
 * count++ if met, count-- otherwise
 */
public abstract class CountedCondition extends Condition {
	public int count;

	@Override
	public void update(@NotNull Uav uav) {
		if (this.isMet(uav)) {
			count++;
		} else {
			count--;
		}

		int countOffset = 5;
		// Count is held within 0 to 5. From 0, five met updates are needed. A miss at 5 drops it
		// to 4, so one more met update passes again.
		this.count = Math.max(Math.min(count, countOffset), 0);
	}

	@Override
	public boolean isPassed() {
		return count >= 5;
	}

	/**
	 * 指定条件是否时候
	 *
	 * @param uav Current uav instance
	 * @return True if met
	 */
	public abstract boolean isMet(@NotNull Uav uav);

	public abstract String describe();
}
