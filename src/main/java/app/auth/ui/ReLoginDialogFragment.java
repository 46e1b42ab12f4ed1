/*
 * Full-screen re-login page that takes the password for the user stored in preferences and passes
 * it, with the stored mobile number, to a LoginPresenter built with this fragment. initHeader
 * connects the confirm button, the keyboard send action, the visibility toggle and back navigation
 * to ClickHandler codes 0, 1 and 2. submitPassword sets LoginManager.loggedIn before the request.
 * onSuccess and onError hide the loading dialog through runWhenAlive and clear that flag, while
 * onLoading shows the dialog. The LoginCallback stored by login() hears success, or failure when
 * the user navigates back.
 */
package app.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.auth.callback.AuthCallback;
import app.auth.error.AuthErrorFormatter;
import app.common.ResUtils;
import app.contract.Messenger;
import app.info.BuildFlags;
import app.login.LoginManager;
import app.login.listener.LoginCallback;
import app.login.listener.LoginNavigator;
import app.resources5.ColorRes;
import app.resources5.DrawableRes;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.fragment2.KitFragment;

import com.ralranix.agri.auth.domain.LoginPresenter;
import com.ralranix.agri.auth.ui.ReLoginHideLoadingCallback;
import com.ralranix.agri.auth.ui.ReLoginShowLoadingCallback;

import java.util.HashMap;

public final class ReLoginDialogFragment extends KitFragment
        implements LoginNavigator, AuthCallback {

    /**
     * Both views are set in initHeader and are public so ClickHandler can read and change them.
     */
    public EditText passwordEt;
    public ImageButton passwordToggle;

    /**
     * Starts false; ClickHandler code 1 flips it and then picks the transformation and icon from
     * the new value.
     */
    public boolean passwordVisible;

    /**
     * Set only by login(); it can stay null, so each use checks it first.
     */
    public LoginCallback callback;

    public MessageDialog loadingView;

    public LoginPresenter presenter;

    /**
     * Raw map from view id to the View found under getView(). It is filled lazily in initHeader
     * and cleared in onDestroyView and onCleanup, so views from a destroyed hierarchy are not
     * reused.
     */
    public HashMap viewCache;

    public static final MessageDialog getLoadingView(ReLoginDialogFragment fragment) {
        return fragment.loadingView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = requireContext();
        // Created once per fragment instance, before any view exists, so submitPassword can use it
        // whenever the confirm button fires.
        presenter = new LoginPresenter(this, context);

        loadingView = DialogFactory.INSTANCE.createMessageDialog(getString(StringIds.auth_logging));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.auth_dialog_relogin_2;
    }

    /**
     * Static and takes the fragment as an argument, so ClickHandler and the editor listener share
     * one path. The text is trimmed first, so a whitespace-only entry counts as empty: it shows a
     * toast, sends nothing and leaves the flag unchanged.
     */
    public static final void submitPassword(ReLoginDialogFragment fragment) {
        String password = fragment.passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            fragment.getKit().showLongToast(fragment.getString(StringIds.auth_hit_password_empty));
            return;
        }
        // 标记正在登录
        LoginManager.INSTANCE.loggedIn = true;

        // Setting the flag before the request makes showLoginPage ignore further calls until
        // onSuccess or onError clears it. The mobile number comes from the "mobile" preference,
        // not from the screen.
        Messenger kit = fragment.getKit();
        String mobile = kit.getPrefs().getString("mobile");
        fragment.presenter.loginWithPassword(mobile, password);
    }

    @Override
    public void login(LoginCallback authCallback) {

        // Only stores the callback; it neither shows the page nor starts a login.
        callback = authCallback;
    }

    @Override
    public void showLoginPage(FragmentManager fm) {
        // 登录进行中时不重复显示
        if (LoginManager.INSTANCE.loggedIn) {
            return;
        }
        // Two guards apply here. If another fragment with the same tag is already in fm, for
        // example when a second request arrives while the dialog is up, no duplicate is added.
        String tag = ReLoginDialogFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        show(fm, tag);
    }

    @Override
    public void onSuccess() {
        // Order matters: hide the loading dialog, clear the flag, notify the callback, and only
        // then dismiss.
        runWhenAlive(new ReLoginHideLoadingCallback(this));
        LoginManager.INSTANCE.loggedIn = false;
        if (callback != null) {
            callback.onSuccess();
        }
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        runWhenAlive(new ReLoginHideLoadingCallback(this));
        LoginManager.INSTANCE.loggedIn = false;
        // On error the page stays open for another try, and the callback is not notified. The
        // message is built with the application context held by ResUtils rather than the
        // fragment's context.
        Context context = ResUtils.application;
        String message = AuthErrorFormatter.getErrorMessage(context, e);
        getKit().showLongToast(message);
    }

    @Override
    public void initHeader(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        setTopBarVisible(false);
        setFullScreen(true);
        topBar.titleView.setTextColor(getUiHelper().getColor(ColorRes.base_color_text));
        setTitle2(getString(StringIds.auth_fragment_title_re_login));
        // The logo is swapped only when BuildFlags.enabled is set. A hit in viewCache skips
        // findViewById; on a miss, the view is looked up under getView() and stored. When
        // getView() is null, nothing is stored.
        if (BuildFlags.enabled) {
            int logoId = ViewIds.iv_logo;
            // 先从视图缓存中查找
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View logoView = (View) viewCache.get(logoId);
            if (logoView == null) {
                View root = getView();
                if (root == null) {
                    logoView = null;
                } else {
                    logoView = root.findViewById(logoId);
                    viewCache.put(logoId, logoView);
                }
            }
            ImageView loginLogo = (ImageView) logoView;
            loginLogo.setImageResource(DrawableRes.auth_bg_start_up_dakuo);
        }

        // These views come from the contentView argument, not from the cache.
        Button reLoginBtn = contentView.findViewById(ViewIds.btn_re_login_confirm);
        TextView reLoginUserNameTv = contentView.findViewById(ViewIds.tv_re_login_user_name);
        passwordEt = contentView.findViewById(ViewIds.et_re_login_password);
        reLoginBtn.setOnClickListener(new ClickHandler(0, this));
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND submits. Returning false leaves the event to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitPassword(ReLoginDialogFragment.this);
                }
                return false;
            }
        });
        // The displayed name comes from the "name" preference.
        String name = getKit().getPrefs().getString("name");
        reLoginUserNameTv.setText(name);

        passwordToggle = contentView.findViewById(ViewIds.auth_cb_login_password_visible);
        passwordToggle.setOnClickListener(new ClickHandler(1, this));

        // Back navigation uses code 2, which dismisses the page and calls onFailure on the
        // callback.
        setNavClickListener(new ClickHandler(2, this));
    }

    @Override
    public void onLoading() {
        runWhenAlive(new ReLoginShowLoadingCallback(this));
    }

    @Override
    public void onCleanup() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

}
