package com.xaircraft.support.ui.dialog;

import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;

/**
 * The confirm dialog of app.dialog, with an icon and a one-method confirm listener: OK calls the
 * listener (which dismisses the dialog if it wants to), cancel dismisses it.
 */
public class ConfirmDialog extends ConfirmDialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public OnConfirmListener listener;

    public ConfirmDialog() {
        ((ConfirmDialogFragment) this).listener = new DialogListener() {
            @Override
            public void onConfirm(SupportDialogFragment dialog) {
                if (ConfirmDialog.this.listener != null) ConfirmDialog.this.listener.onConfirm();
            }
        };
    }

    public void setIcon(int iconRes) {
        setIconRes(iconRes);
    }
}
