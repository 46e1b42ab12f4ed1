/*
 * Turns the owning fragment's A2 cloud switch back on when the check callback fires.
 */
package app.mapping.aitask;

import app.ui.callback.CheckedListener;

public final class CheckOnCallback implements CheckedListener {    public final RoverLinkFragment fragment;

    public CheckOnCallback(RoverLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.ui.callback.CheckedListener
    public final void onChecked() {
        this.fragment.openA2CloudSc.setChecked(true);
    }
}
