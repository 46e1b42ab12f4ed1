/*
 * Forwards a checkbox's checked state into one of a RouteStarterDialog's two confirmation
 * checkers, picked by mode 0 or 1, then calls updateStartButton so the start slider reflects the
 * new state at once.
 */
package app.mission.route.upload;

import android.widget.CompoundButton;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as Object and cast on each event, so it must be a RouteStarterDialog.
     */
    public final Object owner;
    public final int mode;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (mode) {
            case 0:
                ((RouteStarterDialog) this.owner).confirmChecker1.passed = checked;
                RouteStarterDialog.updateStartButton((RouteStarterDialog) this.owner);
                return;
            case 1:
                ((RouteStarterDialog) this.owner).confirmChecker2.passed = checked;
                RouteStarterDialog.updateStartButton((RouteStarterDialog) this.owner);
                return;
            default:
                throw null;
        }
    }

    public CheckedListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
