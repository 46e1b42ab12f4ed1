/*
 * Parses the text confirmed in an input dialog as a long ID and passes it to
 * NewLandDialog.observeLandUpdates; any failure shows an invalid-ID toast and prints the stack
 * trace.
 */
package app.mapping.bounds;

import app.ui.dialog.InputDialog;
import app.contract.Messenger;
import app.resource.StringResources;

/**
 * ID 输入确认回调, 输入无效时提示
 */
public final class IdTextListener implements InputDialog.OnConfirmListener {
    public final NewLandDialog fragment;

    public IdTextListener(NewLandDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String text) {
        try {
            // Empty, null or non-numeric text such as "12a", or a value outside the long range,
            // throws NumberFormatException here.
            long idValue = Long.parseLong(text);
            NewLandDialog.observeLandUpdates(fragment, idValue);
        } catch (Exception e) {
            Messenger messenger = fragment.getKit();
            String message = fragment.getString(StringResources.mapping_id_invalid);
            messenger.showLongToast(message);
            e.printStackTrace();
        }
    }
}
