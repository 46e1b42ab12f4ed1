/*
 * Puts the confirmed text into CorsLoginFragment's port view as it is; nothing here parses it as a
 * number.
 */
package app.mapping.bounds;

import android.widget.TextView;

import app.ui.dialog.InputDialog;

public final class PortTextListener implements InputDialog.OnConfirmListener {
    public final CorsLoginFragment fragment;

    public PortTextListener(CorsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String text) {
        TextView $this$apply = this.fragment.portTv;
        $this$apply.setText(text);
    }
}
