/*
 * Toggle callback that sets the held debug config dialog to show its error dialog each time the
 * switch adapter reports a toggle.
 */
package app.debug.options;

import com.ralranix.agri.operation.uav.p.component.debug.DebugConfigDialog;

public final class DebugConfigCallback implements SwitchListAdapter.ToggleCallback {
    public final DebugConfigDialog dialog;

    public DebugConfigCallback(DebugConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onToggled() {
        dialog.setShowErrorDialog(true);
    }
}
