package app.route.condition;

import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

public abstract class Condition {
	/**
	 * This class never sets the flag, so it stays false unless a subclass or other code assigns
	 * it.
	 */
	public boolean passed;

	/**
	 * @return True if all conditions met
	 */
	public boolean isPassed() {
		return passed;
	}

	/**
	 * @param uav Current uav instance
	 */
	public abstract void update(@NotNull Uav uav);
}
