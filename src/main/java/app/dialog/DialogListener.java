/*
 * Base callback for the dialogs: onButtonClick routes button 1 to onConfirm and 2 to onCancel and
 * ignores other values, so subclasses override only the hooks they need.
 */
package app.dialog;

public abstract class DialogListener {

    public void onButtonClick(SupportDialogFragment dialog, int whichButton) {
        if (whichButton == 1) {
            onConfirm(dialog);
        } else if (whichButton == 2) {
            onCancel(dialog);
        }
    }

    public void onCancel(SupportDialogFragment dialog) {

    }

    public void onConfirm(SupportDialogFragment dialog) {

    }

    public void onExtraAction(SupportDialogFragment dialog, int whichButton) {
    }

}
