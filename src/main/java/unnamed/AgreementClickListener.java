/*
 * Opens one of two links from the login form's agreement data: id 0 opens the agreement URL and id
 * 1 opens the policy URL, and each first hides the agreement icon. Target and data are cast on
 * every click, so they must be a PasswordLoginFragment and an AuthConfig.AgreementPolicyData.
 */
package unnamed;

import android.view.View;

import app.auth.ui.PasswordLoginFragment;

import com.ralranix.agri.auth.config.AuthConfig;

public final class AgreementClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object data;
    public AgreementClickListener(int id, Object target, Object data) {
        super();
        this.id = id;
        this.target = target;
        this.data = data;
    }
    @Override public final void onClick(View v) {
        if(this.id != 0) {
            if(this.id != 1) {
                // Any id other than 0 or 1 throws a NullPointerException.
                throw null;
            }

            PasswordLoginFragment.hideAgreementIcon(((PasswordLoginFragment)this.target));
            PasswordLoginFragment.openAgreementUrl(((PasswordLoginFragment)this.target), ((AuthConfig.AgreementPolicyData)this.data).getPolicyUrl());
            return;
        }

        PasswordLoginFragment.hideAgreementIcon(((PasswordLoginFragment)this.target));
        PasswordLoginFragment.openAgreementUrl(((PasswordLoginFragment)this.target), ((AuthConfig.AgreementPolicyData)this.data).getAgreementUrl());
    }
}
