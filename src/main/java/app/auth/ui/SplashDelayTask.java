/*
 * Runnable that, when run, calls continueStartup on the SplashActivity held by the given
 * DelayCallback.
 */
package app.auth.ui;

import com.ralranix.agri.auth.ui.SplashActivity;

public final class SplashDelayTask implements Runnable {
	public final SplashActivity.DelayCallback outer;

	public SplashDelayTask(SplashActivity.DelayCallback callback) {
		this.outer = callback;
	}

	@Override
	public final void run() {
		SplashActivity activity = outer.activity;
		activity.continueStartup();
	}
}
