/*
 * Start condition exposing a public passed flag that isPassed returns unless overridden.
 */
package app.mission.route.upload;

import app.talvevex.RugvDevice;

public abstract class Checker {
    public boolean passed;

    public abstract void update(RugvDevice rugvDevice);

    public boolean isPassed() {
        return this.passed;
    }
}
