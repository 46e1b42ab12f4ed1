/*
 * Builds preset message dialogs through the shared INSTANCE: each method creates a new dialog,
 * gives it a status icon, and stores either a message string or a string resource id for the
 * dialog to show.
 */
package app.ui.dialog;

import app.resources5.DrawableRes;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;

public final class DialogFactory {

    public final static int WARNING_ICON = DrawableRes.base_ic_status_warning_large;

    public final static int SUCCESS_ICON = DrawableRes.base_ic_status_success_large;

    public final static int ERROR_ICON = DrawableRes.base_ic_status_error_large;

    /**
     * Icon for dialogs made by createDefaultById; it is the same resource as ERROR_ICON.
     */
    public final static int DEFAULT_ICON = DialogFactory.ERROR_ICON;

    public final static DialogFactory INSTANCE = new DialogFactory();

    public static OkMessageDialog createDefaultById(DialogFactory factory, int messageId, int defaultsMask) {
        // bit 0 of defaultsMask means the message id was left out
        int id = (defaultsMask & 1) != 0 ? 0 : messageId;
        // For example, a mask of 1 stores id 0 whatever messageId was, while a mask of 0 stores
        // messageId unchanged.
        OkMessageDialog dialog = new OkMessageDialog();
        dialog.iconResId = DEFAULT_ICON;
        dialog.messageId = id;
        return dialog;
    }

    public final OkMessageDialog createErrorById(int messageId) {
        OkMessageDialog dialog = new OkMessageDialog();
        dialog.iconResId = DialogFactory.ERROR_ICON;
        dialog.messageId = messageId;
        return dialog;
    }

    public final YesNoDialog createYesNoDialog(String message) {
        YesNoDialog dialog = new YesNoDialog();
        dialog.iconResId = WARNING_ICON;
        dialog.setMessage(message);
        return dialog;
    }

    public final YesNoDialog createYesNoDialogById(int messageId) {
        YesNoDialog dialog = new YesNoDialog();
        dialog.iconResId = WARNING_ICON;
        dialog.messageId = messageId;
        return dialog;
    }

    public final OkMessageDialog createSuccessById(int messageId) {
        OkMessageDialog dialog = new OkMessageDialog();
        dialog.iconResId = SUCCESS_ICON;
        dialog.messageId = messageId;
        return dialog;

    }

    public final OkMessageDialog createSuccess(String message) {
        OkMessageDialog dialog = new OkMessageDialog();
        dialog.iconResId = SUCCESS_ICON;
        dialog.setMessage(message);
        return dialog;
    }

    public final OkMessageDialog createWarning(String message) {
        OkMessageDialog dialog = new OkMessageDialog();
        dialog.iconResId = WARNING_ICON;
        dialog.setMessage(message);
        return dialog;

    }

    /**
     * Message dialogs get no icon here; MessageDialog's own defaults apply, such as a visible
     * loading indicator and the non-cancelable setting made in its onCreate.
     */
    public final MessageDialog createMessageDialog(String message) {
        MessageDialog dialog = new MessageDialog();
        dialog.setMessage(message);
        return dialog;
    }

    public final MessageDialog createMessageDialogById(int message) {
        MessageDialog dialog = new MessageDialog();
        // The dialog is not yet added, so setMessageId only stores the id; MessageDialog resolves
        // it when its view is created.
        dialog.setMessageId(message);
        return dialog;
    }
}
