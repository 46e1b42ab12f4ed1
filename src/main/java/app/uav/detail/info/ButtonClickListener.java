/*
 * Click handler for the two SeekBarDialog buttons. The id given at construction picks the action
 * on each click: report the dialog's value or close the dialog. The stored object is cast to
 * SeekBarDialog in both cases, so it must be one.
 */
package app.uav.detail.info;

import android.view.View;

/**
 * id 0 passes the dialog's current value to the formatter's onValueChanged. id 1 calls dismiss()
 * on the dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int id;
    public final Object dialog;

    public ButtonClickListener(int i, Object obj) {
        this.id = i;
        this.dialog = obj;
    }

    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            SeekBarDialog seekBarDialog = (SeekBarDialog) this.dialog;
            SeekBarDialog.ValueFormatter valueFormatter = seekBarDialog.valueFormatter;
            if (valueFormatter != null) {
                // The value is the int that the seekbar listener last stored. This branch does not
                // close the dialog.
                valueFormatter.onValueChanged(seekBarDialog.value);
            }
        } else if (i == 1) {
            ((SeekBarDialog) this.dialog).dismiss();
        } else {
            // Any id other than 0 and 1 throws a NullPointerException when clicked; SeekBarDialog
            // passes only 0 and 1.
            throw null;
        }
    }
}
