/*
 * Click handler shared by the seek bar dialog's apply and cancel buttons and chosen by type. Both
 * types dismiss the dialog.
 */
package app.ui.option;

import android.view.View;

import java.util.Objects;

// type 0: apply button, type 1: cancel button
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    @Override
    public final void onClick(View view) {
        SeekBarOptionDialog seekBarOptionDialog;
        int i = this.type;
        if (i == 0) {
            // The target must be a SeekBarOptionDialog. Anything else throws ClassCastException,
            // and a null target throws NullPointerException.
            seekBarOptionDialog = (SeekBarOptionDialog) this.target;
            int defaultMode = SeekBarOptionDialog.DEFAULT_MODE;
            Objects.requireNonNull(seekBarOptionDialog);
            ((SeekBarOptionDialog) this.target).dismiss();
        } else if (i == 1) {
            ((SeekBarOptionDialog) this.target).dismiss();
        } else {
            // Any other type throws NullPointerException.
            throw null;
        }
    }

    public ButtonClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
