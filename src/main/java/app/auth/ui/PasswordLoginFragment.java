/*
 * Runs the password login screen: username and password fields, a show-password toggle, buttons
 * for SMS-code login, forgotten password and login, and an optional agreement and privacy section.
 * onViewCreated creates the Messenger, adds one LoginTextWatcher to both text fields and routes
 * the four button clicks through LoginClickListener by index 0 to 3. The agreement block appears
 * only when AuthConfig supplies policy data. Its two texts open through AgreementClickListener,
 * and the checkbox hides the agreement icon through AgreementHideClickListener. Views come from
 * the viewCache memo, which is cleared when the view is destroyed or torn down.
 */
package app.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.contract.Messenger;
import app.navigation.AppMessenger;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import com.ralranix.agri.auth.config.AuthConfig;
import com.ralranix.agri.auth.ui.WabActivity;

import java.util.HashMap;
import java.util.Objects;

import unnamed.AgreementClickListener;
import unnamed.LoginClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * 登录页面
 */
public final class PasswordLoginFragment extends BaseFragment2 {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps view id to the view found under the current root; created on the first lookup.
     */
    public HashMap viewCache;
    public Messenger toaster;
    public boolean agreementChecked;

    @Override
    public int getLayoutId2() {
        return LayoutRes.layout_login_password;
    }

    /**
     * Returns null before the view exists; a lookup that finds nothing is cached as null and
     * retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View foundView = root.findViewById(id);
            viewCache.put(id, foundView);
            return foundView;
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Built on each view creation with requireContext, which throws if the fragment is not
        // attached.
        toaster = new AppMessenger(context);

        final LoginTextWatcher watcher = new LoginTextWatcher(this);
        ((EditText) findCachedView(ViewIds.auth_et_login_user_name)).addTextChangedListener(watcher);
        ((EditText) findCachedView(ViewIds.auth_et_login_password)).addTextChangedListener(watcher);

        //是否显示密码
        ((ImageButton) findCachedView(ViewIds.auth_cb_login_password_visible)).setOnClickListener(new LoginClickListener(0, this));
        // The SMS-code login button is hidden but still gets its click handler, so making it
        // visible is all it takes to use it.
        Button btn_login_sms_code = (Button) findCachedView(ViewIds.btn_login_sms_code);
        Intrinsics.checkNotNullExpressionValue(btn_login_sms_code, "btn_login_sms_code");
        btn_login_sms_code.setVisibility(View.GONE);
        btn_login_sms_code.setOnClickListener(new LoginClickListener(1, this));
        //忘记密码
        ((Button) findCachedView(ViewIds.btn_forget_password)).setOnClickListener(new LoginClickListener(2, this));
        //登录
        ((Button) findCachedView(ViewIds.btn_login)).setOnClickListener(new LoginClickListener(3, this));
        //用户协议
        final AuthConfig.AgreementPolicyData policyData = AuthConfig.Companion.getAgreementPolicy();
        ConstraintLayout cl_agreement = (ConstraintLayout) findCachedView(ViewIds.cl_agreement);
        Intrinsics.checkNotNullExpressionValue(cl_agreement, "cl_agreement");
        // Null policy data hides the whole agreement block, and none of its listeners are
        // attached.
        cl_agreement.setVisibility(policyData != null ? View.VISIBLE : View.GONE);

        if (policyData != null) {
            //选择标志
            ((AppCompatCheckBox) findCachedView(ViewIds.cb_agreement)).setOnClickListener(new AgreementHideClickListener(this));
            AppCompatTextView tv_agreement = (AppCompatTextView) findCachedView(ViewIds.tv_agreement);
            Intrinsics.checkNotNullExpressionValue(tv_agreement, "tv_agreement");
            tv_agreement.setText(policyData.getAgreementTxt());
            AppCompatTextView tv_policy = (AppCompatTextView) findCachedView(ViewIds.tv_policy);
            Intrinsics.checkNotNullExpressionValue(tv_policy, "tv_policy");
            tv_policy.setText(policyData.getPolicyTxt());
            //可以点击的
            ((AppCompatTextView) findCachedView(ViewIds.tv_agreement)).setOnClickListener(new AgreementClickListener(0, this, policyData));
            ((AppCompatTextView) findCachedView(ViewIds.tv_policy)).setOnClickListener(new AgreementClickListener(1, this, policyData));
        }
    }

    @Override
    public void onTearDown() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    /**
     * Called by AgreementHideClickListener. The not-null check throws if the icon cannot be found,
     * for example when the fragment has no view.
     */
    public static final void hideAgreementIcon(PasswordLoginFragment fragment) {
        AppCompatImageView iv_agreement = (AppCompatImageView) fragment.findCachedView(ViewIds.iv_agreement);
        Intrinsics.checkNotNullExpressionValue(iv_agreement, "iv_agreement");
        iv_agreement.setVisibility(View.GONE);
    }

    /**
     * Opens the given URL in WabActivity; requireContext throws if the fragment is detached.
     */
    public static final void openAgreementUrl(PasswordLoginFragment fragment, String url) {
        Objects.requireNonNull(fragment);
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intent intent = WabActivity.createIntent(context, url);
        fragment.startActivity(intent);
    }
}
