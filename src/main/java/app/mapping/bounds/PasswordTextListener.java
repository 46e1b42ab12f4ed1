/*
 * Copies the text confirmed in an input dialog into CorsLoginFragment's password view, replacing
 * what it showed, with no check on the text.
 */
package app.mapping.bounds;

import android.widget.TextView;

import app.ui.dialog.InputDialog;

public final class PasswordTextListener implements InputDialog.OnConfirmListener {
    public final CorsLoginFragment fragment;

    public PasswordTextListener(CorsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String text) {
        TextView $this$apply = this.fragment.passWordTv;
        $this$apply.setText(text);
    }
}
