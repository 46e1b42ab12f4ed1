/*
 * Logs in with a phone number and an SMS verification code. onCreate creates the Messenger.
 * onViewCreated adds one PhoneLoginTextWatcher to both fields and builds a 60-second SmsCodeTimer.
 * It routes the back-to-password, send-code and login clicks through PhoneCodeClickListener by
 * index, and country-code taps go to a separate listener. The timer is cancelled and dropped on
 * pause, then rebuilt on resume, where it restarts in full if the get-code button is still
 * disabled.
 */
package app.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.contract.Messenger;
import app.navigation.AppMessenger;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import com.ralranix.agri.auth.ui.SmsCodeLoginCountryCodeClickListener;

import java.util.HashMap;

import unnamed.PhoneCodeClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * 短信验证码登录页面
 */
public final class SmsCodeLoginFragment extends BaseFragment2 {
    public static final int DEFAULT_FLAG = 0;
    public HashMap viewCache;

    public Messenger toaster;
    /**
     * Null while paused; SmsCodeTimer updates btn_get_code through this fragment's findCachedView.
     */
    public CountDownTimer codeTimer;

    /**
     * 默认的国家编号,中国
     */
    public int defaultCountryCode = 86;

    @Override
    public int getLayoutId2() {
        return LayoutRes.layout_login_sms_code;
    }

    /**
     * Returns null without a view; a lookup that finds nothing is cached as null and looked up
     * again next time.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        toaster = new AppMessenger(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        final PhoneLoginTextWatcher watcher = new PhoneLoginTextWatcher(this);
        ((EditText) findCachedView(ViewIds.et_phone)).addTextChangedListener(watcher);
        ((EditText) findCachedView(ViewIds.et_code)).addTextChangedListener(watcher);

        // Created but not started; 60,000 ms in 1,000 ms steps gives one tick per second.
        this.codeTimer = new SmsCodeTimer(this, 60000, 1000);

        //返回密码登录
        ((Button) findCachedView(ViewIds.btn_login_password)).setOnClickListener(new PhoneCodeClickListener(0, this));
        //国家码
        ((TextView) findCachedView(ViewIds.tv_QCellCore)).setOnClickListener(new SmsCodeLoginCountryCodeClickListener(this));
        //发送验证码
        ((Button) findCachedView(ViewIds.btn_get_code)).setOnClickListener(new PhoneCodeClickListener(1, this));
        //登录
        ((Button) findCachedView(ViewIds.btn_login)).setOnClickListener(new PhoneCodeClickListener(2, this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops pending ticks, so the timer no longer touches the button while paused.
        if (this.codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume, when onViewCreated has already made a timer, and whenever
        // there is no view for the button lookup.
        if (this.codeTimer == null && getView() != null) {
            this.codeTimer = new SmsCodeTimer(this, 60000, 1000);
            Button getCodeButton = (Button) findCachedView(ViewIds.btn_get_code);
            // Example: a countdown paused with 20 s left restarts at 60 s, because the new timer
            // always begins from the full minute.
            if (getCodeButton != null && !getCodeButton.isEnabled()) {
                // The countdown was interrupted by the pause, so run it again.
                this.codeTimer.start();
            }
        }
    }

    @Override
    public void onTearDown() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


}
