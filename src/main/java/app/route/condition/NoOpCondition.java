/*
 * Condition whose update does nothing, so passed keeps whatever value it holds.
 */
package app.route.condition;

import app.uav.model.Uav;

import org.jetbrains.annotations.NotNull;

public final class NoOpCondition extends Condition {
	@Override
	public void update(@NotNull Uav uav) {
		/* nothing to do */
	}
}
