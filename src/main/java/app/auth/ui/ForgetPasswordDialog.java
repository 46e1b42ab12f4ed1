/*
 * Resets a password from a phone number, a verification code and a new password entered twice.
 * onCreate builds the LoginPresenter with this dialog as its AuthCallback, plus the Messenger used
 * for toasts. onViewCreated adds one ResetPasswordTextWatcher to the four inputs, wires the back,
 * get-code, confirm and country-code clicks, and creates the 60-second code countdown. onLoading,
 * onSuccess and onError open and close a progress dialog and toast the outcome. The countdown is
 * dropped on pause and rebuilt on resume, where it restarts if the get-code button is still
 * disabled.
 */
package app.auth.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.callback.AuthCallback;
import app.auth.error.AuthErrorFormatter;
import app.contract.Messenger;
import app.navigation.AppMessenger;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.common.ResUtils;

import com.ralranix.agri.auth.domain.LoginPresenter;
import com.ralranix.agri.auth.ui.ForgetPasswordCountryCodeClickListener;

import java.util.HashMap;

import unnamed.ForgetPasswordClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordDialog extends BaseDialogFragment implements AuthCallback {
    public static final int DEFAULT_FLAG = 0;
    /**
     * View lookups memoised by id for the current view; cleared in onDestroyView and onTearDown.
     */
    public HashMap viewCache;
    /**
     * Created in onCreate, before any view exists, with this dialog as the callback for its
     * loading, success and error events.
     */
    public LoginPresenter presenter;
    /**
     * Also set in onCreate; onSuccess and onError throw if it is still unset when they run.
     */
    public Messenger toaster;
    /**
     * Non-null only between onLoading and the next onSuccess or onError.
     */
    public MessageDialog progressDialog;
    /**
     * Null while paused; otherwise a 60-second timer ticking once per second.
     */
    public CountDownTimer codeTimer;

    /**
     * 默认的国家编号,中国
     */
    public int defaultCountryCode = 86;

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_forget_password;
    }

    /**
     * Returns null while there is no view; a lookup that finds nothing caches null and is retried
     * on the next call.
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

        // One watcher instance is shared, so edits to any of the four fields reach the same
        // handler.
        ResetPasswordTextWatcher watcher = new ResetPasswordTextWatcher(this);
        ((EditText) findCachedView(ViewIds.et_phone)).addTextChangedListener(watcher);
        ((EditText) findCachedView(ViewIds.et_code)).addTextChangedListener(watcher);
        ((EditText) findCachedView(ViewIds.et_set_password)).addTextChangedListener(watcher);
        ((EditText) findCachedView(ViewIds.et_confirm_password)).addTextChangedListener(watcher);
        //返回键
        ((TextView) findCachedView(ViewIds.tv_back)).setOnClickListener(new ForgetPasswordClickListener(0, this));
        //获取验证码
        ((Button) findCachedView(ViewIds.btn_get_code)).setOnClickListener(new ForgetPasswordClickListener(1, this));
        //确认按钮
        ((Button) findCachedView(ViewIds.btn_confirm)).setOnClickListener(new ForgetPasswordClickListener(2, this));
        //国家码
        ((TextView) findCachedView(ViewIds.tv_QCellCore)).setOnClickListener(new ForgetPasswordCountryCodeClickListener(this));

        // 60,000 ms with a 1,000 ms interval gives one tick per second for a minute; the timer is
        // only built here and is not started.
        codeTimer = new CodeCountDownTimer(this, 60000, 1000);
    }


    @Override
    public void onTearDown() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    @Override
    public void onLoading() {
        DialogFactory factory = DialogFactory.INSTANCE;
        String message;
        // If the resources holder is unset or the lookup fails, the progress dialog still opens,
        // with the text [String Error].
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            message = resources.getString(StringIds.xdk_auth_setting_up);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            message = "[String Error]";
        }
        progressDialog = factory.createMessageDialog(message);
        // Shown through the child fragment manager, so it is attached beneath this dialog.
        progressDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        Messenger toaster = this.toaster;
        if (toaster == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }
        String message;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            message = resources.getString(StringIds.xdk_auth_setting_up_success);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            message = "[String Error]";
        }
        toaster.showLongToast(message);
        // After a success the dialog closes itself; onError leaves it open with only a toast.
        this.dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "e");
        throwable.printStackTrace();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        Intrinsics.checkNotNullExpressionValue(context2, "context!!");
        // The message comes from AuthErrorFormatter with the current context, which must be
        // attached here because checkNotNull throws otherwise.
        String msg = AuthErrorFormatter.getErrorMessage(context2, (Throwable) throwable);
        Messenger toaster = this.toaster;
        if (toaster == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }
        toaster.showLongToast(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context1 = getContext();
        Intrinsics.checkNotNull(context1);
        Intrinsics.checkNotNullExpressionValue(context1, "context!!");
        presenter = new LoginPresenter(ForgetPasswordDialog.this, context1);
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        Intrinsics.checkNotNullExpressionValue(context2, "context!!");
        toaster = new AppMessenger(context2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown is cancelled and dropped so no further tick runs. onResume creates a new
        // one.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume codeTimer still holds the one from onViewCreated, so a new timer is
        // only built after a pause has cleared it and while a view exists.
        if (codeTimer == null && getView() != null) {
            codeTimer = new CodeCountDownTimer(this, 60000, 1000);
            Button getCodeButton = (Button) findCachedView(ViewIds.btn_get_code);
            // A disabled get-code button is taken to mean a countdown was running. The new timer
            // starts again from the full 60 seconds, not from the time that was left.
            if (getCodeButton != null && !getCodeButton.isEnabled()) {
                // The countdown was interrupted by the pause, so run it again.
                codeTimer.start();
            }
        }
    }

}
