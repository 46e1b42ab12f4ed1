/*
 * Opens one of two links for a RegisterDialog: kind 0 opens the agreement URL and kind 1 the
 * policy URL, both read from an AuthConfig.AgreementPolicyData. The dialog's agreement warning is
 * hidden before either page opens.
 */
package unnamed;

import android.view.View;

import app.auth.ui.RegisterDialog;

import com.ralranix.agri.auth.config.AuthConfig;

public final class AgreementLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;
    /**
     * Cast to AuthConfig.AgreementPolicyData only on click, so the URL is read from this object at
     * tap time.
     */
    public final Object policyData;

    @Override
    public void onClick(android.view.View v) {
        switch (this.kind) {
            case 0: {
                // Hide agreement warning
                ((RegisterDialog)this.fragment).hideAgreementWarning();
                // Open agreement URL
                RegisterDialog.openWabPage((RegisterDialog)this.fragment, ((AuthConfig.AgreementPolicyData)this.policyData).getAgreementUrl());
                break;
            }
            case 1: {
                // Hide agreement warning
                ((RegisterDialog)this.fragment).hideAgreementWarning();
                // Open policy URL
                RegisterDialog.openWabPage((RegisterDialog)this.fragment, ((AuthConfig.AgreementPolicyData)this.policyData).getPolicyUrl());
                break;
            }
            // Any other kind throws a NullPointerException on click.
            default: {
                throw null;
            }
        }
    }

    public AgreementLinkClickListener(int kind, Object fragment, Object policyData) {
        this.kind = kind;
        this.fragment = fragment;
        this.policyData = policyData;
    }
}
