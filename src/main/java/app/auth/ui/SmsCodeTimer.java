/*
 * Counts down for the get-code button of SmsCodeLoginFragment. Each tick writes the remaining
 * whole seconds into the resend text. Finishing re-enables the button and gives back its get-code
 * label and colour.
 */
package app.auth.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import app.resources5.StringIds;
import app.resources5.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class SmsCodeTimer extends CountDownTimer {
    public final SmsCodeLoginFragment owner;

    @Override
    public void onFinish() {
        // The button is found through the fragment's view cache; the not-null check throws if the
        // lookup returns null when the timer ends.
        Button btn_get_code = (Button) owner.findCachedView(ViewIds.btn_get_code);
        Intrinsics.checkNotNullExpressionValue(btn_get_code, "btn_get_code");
        btn_get_code.setEnabled(true);
        ((Button) owner.findCachedView(ViewIds.btn_get_code)).setText(StringIds.auth_get_verify_code);
        ((Button) owner.findCachedView(ViewIds.btn_get_code)).setTextColor(Color.parseColor("#00B405"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds by truncation: 59,999 ms left is shown as 59.
        String text = String.valueOf(millisUntilFinished / 1000);
        Button btn_get_code = (Button) owner.findCachedView(ViewIds.btn_get_code);
        Intrinsics.checkNotNullExpressionValue(btn_get_code, "btn_get_code");
        btn_get_code.setText(
                owner.getString(StringIds.auth_resend, text)
        );
    }

    public SmsCodeTimer(SmsCodeLoginFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
}
