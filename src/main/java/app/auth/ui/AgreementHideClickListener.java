/*
 * Hides the agreement icon on the login fragment on every click, by calling
 * PasswordLoginFragment.hideAgreementIcon.
 */
package app.auth.ui;

import android.view.View;

public final class AgreementHideClickListener implements View.OnClickListener {
    public final PasswordLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        PasswordLoginFragment.hideAgreementIcon(fragment);
    }

    public AgreementHideClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }
}
