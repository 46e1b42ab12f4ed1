/*
 * One click listener that acts on a ReLoginDialogFragment according to an action code: 0 submits
 * the password, 1 toggles password visibility, and 2 dismisses the dialog and reports failure. The
 * target is stored as Object and cast in every case, so it must be a ReLoginDialogFragment for
 * each code used.
 */
package app.auth.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.login.listener.LoginCallback;
import app.resources5.DrawableRes;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;
    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ReLoginDialogFragment.submitPassword(((ReLoginDialogFragment) target));
                return;
            case 1:
                ((ReLoginDialogFragment)target).passwordVisible = !((ReLoginDialogFragment)target).passwordVisible;
                if (((ReLoginDialogFragment)target).passwordVisible) {
                    ((ReLoginDialogFragment)target).passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((ReLoginDialogFragment)target).passwordToggle.setImageResource(DrawableRes.auth_ic_eye);
                }else{
                    ((ReLoginDialogFragment)target).passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((ReLoginDialogFragment)target).passwordToggle.setImageResource(DrawableRes.auth_ic_eye_closed);
                }
                return;
            case 2:
                ReLoginDialogFragment caller = (ReLoginDialogFragment) target;
                // Dismissal comes before the callback, so onFailure runs while the dialog is
                // already closing; a null callback is skipped.
                caller.dismiss();
                LoginCallback callback = (((ReLoginDialogFragment) target).callback);
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            default:throw null;
        }
    }

}
