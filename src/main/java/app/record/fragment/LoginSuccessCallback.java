/*
 * Runs an optional action once login succeeds. A null action or a failed login does nothing, and
 * the fragment argument is not kept.
 */
package app.record.fragment;

import app.login.listener.LoginCallback;

import kotlin.jvm.functions.Function0;

public final class LoginSuccessCallback implements LoginCallback {
    public final Function0 action;

    public LoginSuccessCallback(BaseDayFragment fragment, Function0 function0) {
        this.action = function0;
    }

    @Override
    public void onSuccess() {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void onFailure() {
    }
}
