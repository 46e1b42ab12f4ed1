/*
 * Copies the text confirmed in an input dialog into CorsLoginFragment's user name view, replacing
 * what it showed, with no check on the text.
 */
package app.mapping.bounds;

import android.widget.TextView;

import app.ui.dialog.InputDialog;

public final class UserNameTextListener implements InputDialog.OnConfirmListener {
    public final CorsLoginFragment fragment;

    public UserNameTextListener(CorsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String text) {
        TextView $this$apply = this.fragment.userNameTv;
        $this$apply.setText(text);
    }
}
