/*
 * Counts down for the get-code button of a RegisterDialog. Each tick shows the remaining whole
 * seconds in the resend text. On finish the button is re-enabled and gets back its get-code label
 * and colour.
 */
package app.auth.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import app.resources5.StringIds;
import app.resources5.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetCodeTimer extends CountDownTimer {
    public final RegisterDialog owner;

    @Override
    public void onFinish() {
        Button btn_get_code = (Button) owner.findViewCached(ViewIds.btn_get_code);
        Intrinsics.checkNotNullExpressionValue(btn_get_code, "btn_get_code");
        // This timer never disables the button; it only re-enables it here.
        btn_get_code.setEnabled(true);
        ((Button) owner.findViewCached(ViewIds.btn_get_code)).setText(StringIds.auth_get_verify_code);
        ((Button) owner.findViewCached(ViewIds.btn_get_code)).setTextColor(Color.parseColor("#00B405"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms remaining is shown as 59.
        String text = String.valueOf(millisUntilFinished / (long) 1000);
        Button btn_get_code = (Button) owner.findViewCached(ViewIds.btn_get_code);
        Intrinsics.checkNotNullExpressionValue(btn_get_code, "btn_get_code");
        btn_get_code.setText(owner.getString(StringIds.auth_resend, text));
    }

    public ForgetCodeTimer(RegisterDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

}
