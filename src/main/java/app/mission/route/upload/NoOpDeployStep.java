/*
 * Checker step whose update leaves the given device untouched.
 */
package app.mission.route.upload;

import app.talvevex.RugvDevice;

public final class NoOpDeployStep extends Checker {

    @Override
    public void update(final RugvDevice rugv) {
        // 不做任何处理
    }
}
