/*
 * Runs the registration dialog. onCreate builds a LoginPresenter, which is given this dialog, and
 * an AppMessenger. onViewCreated then wires the four input fields, the buttons, a 60-second
 * countdown timer and, when AuthConfig has an agreement policy, the agreement checkbox and links.
 * The loading, success and error callbacks show and dismiss a MessageDialog, set and clear
 * LoginManager.INSTANCE.loggedIn, and either move on to the home route or toast an error. All
 * views are read through findViewCached, whose HashMap is cleared in onDestroyView and onTearDown.
 */
package app.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.callback.AuthCallback;
import app.auth.error.AuthErrorFormatter;
import app.contract.Messenger;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.navigation.AppMessenger;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.ui.dialog.BaseChainDialog;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.auth.config.AuthConfig;
import com.ralranix.agri.auth.domain.LoginPresenter;
import com.ralranix.agri.auth.ui.CountryCodeClickListener;
import com.ralranix.agri.auth.ui.WabActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.AgreementLinkClickListener;
import unnamed.RegisterClickListener;
import unnamed.ReloadClickListener;

public final class RegisterDialog extends BaseDialogFragment implements AuthCallback {
    public static final int STATE_IDLE = 0;
    /**
     * Created in onCreate with this dialog passed as its AuthCallback, so it exists before any
     * view is wired.
     */
    public LoginPresenter presenter;
    public int requestCode = 86;
    /**
     * Set in onLoading, then dismissed and nulled in onError, or by the Runnable that onSuccess
     * posts. Null means no progress dialog is showing.
     */
    public MessageDialog loadingDialog;
    /**
     * Built in onCreate. onSuccess and onError throw an uninitialized-property exception named
     * "kit" if they run while it is still null.
     */
    public Messenger uiKit;

    /**
     * Only onViewCreated assigns it, so it stays null for a dialog whose view was never created.
     */
    public CountDownTimer countDownTimer;

    /**
     * Drops every cached view, so the next findViewCached call looks each id up again from the
     * current root view.
     */
    @Override
    public void onTearDown() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_register;
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(parent, "view");
        // One watcher instance is shared by the phone, code, set-password and confirm-password
        // fields, so any of them changing goes through the same handler.
        RegisterTextWatcher watcher = new RegisterTextWatcher(this);
        ((EditText) this.findViewCached(ViewIds.et_phone)).addTextChangedListener(watcher);
        ((EditText) this.findViewCached(ViewIds.et_code)).addTextChangedListener(watcher);
        ((EditText) this.findViewCached(ViewIds.et_set_password)).addTextChangedListener(watcher);
        ((EditText) this.findViewCached(ViewIds.et_confirm_password)).addTextChangedListener(watcher);
        ((TextView)this.findViewCached(ViewIds.tv_back)).setOnClickListener(new RegisterClickListener(0, this));
        ((Button)this.findViewCached(ViewIds.btn_get_code)).setOnClickListener(new RegisterClickListener(1, this));
        ((Button)this.findViewCached(ViewIds.btn_register)).setOnClickListener(new RegisterClickListener(2, this));
        ((TextView)this.findViewCached(ViewIds.tv_QCellCore)).setOnClickListener(new CountryCodeClickListener(this));
        TextView tvAgreement = (TextView) this.findViewCached(ViewIds.tv_Agreement);
        Intrinsics.checkNotNullExpressionValue(tvAgreement, "tv_Agreement");
        // Wraps the user-protocol string between two fixed characters before it is shown.
        StringBuilder agreementText = new StringBuilder();
        agreementText.append('\u300a');
        agreementText.append(this.getString(StringIds.auth_user_protocols));
        agreementText.append('\u300b');
        tvAgreement.setText(agreementText.toString());
        this.findViewCached(ViewIds.tv_Agreement).setOnClickListener(new RegisterClickListener(3, this));

        // 60000 ms total with a 1000 ms interval gives 60 ticks, one per second. The timer is
        // cancelled and nulled in onDestroy.
        this.countDownTimer = new ForgetCodeTimer(this, 60000L, 1000L);

        // With no policy, the whole agreement block is hidden and none of its listeners are wired;
        // checkAgreement then always passes.
        AuthConfig.AgreementPolicyData policyData = AuthConfig.Companion.getAgreementPolicy();
        View clAgreement = (ConstraintLayout) this.findViewCached(ViewIds.cl_agreement);
        Intrinsics.checkNotNullExpressionValue(clAgreement, "cl_agreement");
        clAgreement.setVisibility((policyData != null) ? View.VISIBLE : View.GONE);
        if(policyData != null) {
            ((AppCompatCheckBox) this.findViewCached(ViewIds.cb_agreement)).setOnClickListener(new ReloadClickListener(0, this));
            ((LinearLayout) this.findViewCached(ViewIds.cl_root)).setOnClickListener(new ReloadClickListener(1, this));
            TextView agreementView = (AppCompatTextView) this.findViewCached(ViewIds.tv_agreement);
            Intrinsics.checkNotNullExpressionValue(agreementView, "tv_agreement");
            agreementView.setText(policyData.getAgreementTxt());
            TextView policyView = (AppCompatTextView) this.findViewCached(ViewIds.tv_policy);
            Intrinsics.checkNotNullExpressionValue(policyView, "tv_policy");
            policyView.setText(policyData.getPolicyTxt());
            ((AppCompatTextView) this.findViewCached(ViewIds.tv_agreement)).setOnClickListener(new AgreementLinkClickListener(0, this, policyData));
            ((AppCompatTextView) this.findViewCached(ViewIds.tv_policy)).setOnClickListener(new AgreementLinkClickListener(1, this, policyData));
        }
    }

    /**
     * Passes when no policy is configured or the box is checked. Otherwise it shows the
     * iv_agreement warning icon and returns false; with a policy and the box unchecked, the result
     * is false and the icon is visible. hideAgreementWarning hides the icon again.
     */
    public final boolean checkAgreement() {
        if (AuthConfig.Companion.getAgreementPolicy() == null || ((AppCompatCheckBox) this.findViewCached(ViewIds.cb_agreement)).isChecked()) {
            return true;
        }
        ((AppCompatImageView) this.findViewCached(ViewIds.iv_agreement)).setVisibility(View.VISIBLE);
        return false;
    }

    public final void hideAgreementWarning() {
        ((AppCompatImageView) this.findViewCached(ViewIds.iv_agreement)).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Because the timer is only built in onViewCreated, the null check covers a dialog
        // destroyed before its view existed.
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }

    public HashMap cachedViews;

    /**
     * Keys are the view ids, autoboxed. A cache hit returns straight away. On a miss, the view is
     * searched under getView(). When there is no root view, the call returns null and caches
     * nothing. A null found by findViewById is stored, but it reads back as a miss, so the next
     * call searches again.
     */
    public View findViewCached(int key) {
        if (this.cachedViews == null) {
            cachedViews = new HashMap();
        }
        View value = (View) (this.cachedViews.get(key));
        if (value == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cachedViews.put(key, value = view.findViewById(key));
        }
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached. Both objects must exist before
        // any AuthCallback method runs.
        this.presenter = new LoginPresenter(this, requireContext());
        this.uiKit = new AppMessenger(requireContext());
    }

    /**
     * A static helper that needs an attached dialog. It builds the WabActivity intent for the URL
     * and starts it from the dialog.
     */
    public static final void openWabPage(RegisterDialog dialog, String url){
        Context context = dialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        dialog.startActivity(WabActivity.createIntent(context, url));
    }

    @Override
    public void onLoading() {
        // The flag stays true while the request runs; onSuccess and onError both set it back to
        // false.
        LoginManager.INSTANCE.loggedIn = true;
        BaseChainDialog dialog = DialogFactory.INSTANCE.createMessageDialog(this.getString(StringIds.auth_registering));
        // The dialog is shown through the child fragment manager, and its reference is kept so
        // that a later callback can dismiss it.
        dialog.showDialog(this.getChildFragmentManager());
        this.loadingDialog = (MessageDialog) dialog;
    }

    @Override
    public void onSuccess() {
        // The flag is cleared at once on the calling thread, while the dismissal and navigation
        // wait for the main thread.
        LoginManager.INSTANCE.loggedIn = false;
        Messenger messenger = this.uiKit;
        if (messenger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
        }
        // Dismiss the progress dialog and go home on the UI thread
        Runnable dismissAndGoHome = new Runnable() {
            @Override
            public final void run() {
                MessageDialog dialog = loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                loadingDialog = null;
                // As a login does: the listeners open the user's data before the home.
                for (LoginListener listener : LoginManager.INSTANCE.listeners) {
                    listener.onLogin(requireContext().getApplicationContext());
                }
                // Opens the route that AuthConfig gives for home, then finishes the host activity
                // so that the registration screen is left behind.
                ARouter.getInstance()
                        .build(AuthConfig.Companion.getHomeNav())
                        .navigation();
                requireActivity().finish();
            }
        };
        messenger.getHandler().mainHandler.post(dismissAndGoHome);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // Unlike onSuccess, the dismissal here happens directly on the calling thread, not through
        // the main handler.
        MessageDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        this.loadingDialog = null;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The throwable is turned into display text by AuthErrorFormatter and shown as a long
        // toast; the loading flag is cleared last.
        String err = AuthErrorFormatter.getErrorMessage(context, e);
        Messenger messenger = this.uiKit;
        if (messenger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
        }

        messenger.showLongToast(err);
        LoginManager.INSTANCE.loggedIn = false;
    }

}
