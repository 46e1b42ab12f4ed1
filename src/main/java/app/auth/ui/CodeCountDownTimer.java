/*
 * Drives the get-code button of a ForgetPasswordDialog. Each tick writes the remaining whole
 * seconds into the resend label. On finish, the button is enabled again and shows the get-code
 * text in a fixed colour.
 */
package app.auth.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import app.resources5.StringIds;
import app.resources5.ViewIds;

public final class CodeCountDownTimer extends CountDownTimer {
    public final ForgetPasswordDialog fragment;

    public CodeCountDownTimer(ForgetPasswordDialog fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long value) {
        // Integer division truncates, so 59999 ms left shows as 59.
        String time = String.valueOf(value / 1000);
        Button btn_get_code = ((Button) fragment.findCachedView(ViewIds.btn_get_code));
        btn_get_code.setText(fragment.getString(StringIds.auth_resend, time));
    }

    @Override
    public void onFinish() {
        Button btn_get_code = ((Button) fragment.findCachedView(ViewIds.btn_get_code));
        // Only onFinish changes the enabled state; onTick updates the text alone.
        btn_get_code.setEnabled(true);
        ((Button) fragment.findCachedView(ViewIds.btn_get_code)).setText(StringIds.auth_get_verify_code);
        ((Button) fragment.findCachedView(ViewIds.btn_get_code)).setTextColor(Color.parseColor("#00B405"));
    }



}
