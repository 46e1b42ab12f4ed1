/*
 * Hides the agreement warning on a RegisterDialog target when clicked. Ids 0 and 1 both make this
 * same call, and any other id throws a NullPointerException before anything is hidden.
 */
package unnamed;

import android.view.View;

import app.auth.ui.RegisterDialog;

public final class ReloadClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public ReloadClickListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            int defaultOption = RegisterDialog.STATE_IDLE;
            ((RegisterDialog)this.target).hideAgreementWarning();
            return;
        }

        int defaultOption = RegisterDialog.STATE_IDLE;
        ((RegisterDialog)this.target).hideAgreementWarning();
    }
}
