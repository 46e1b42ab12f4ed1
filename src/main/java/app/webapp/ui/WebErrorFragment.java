/*
 * Shows a web-error screen on BaseFragment2, which takes the layout from getLayoutId and gets its
 * views wired in initHeader. That step shows message and makes the retry button call
 * retryListener.
 */
package app.webapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.fragment2.BaseFragment2;
import app.resources4.IdRes;
import app.resources4.LayoutRes;

/**
 * web 显示出错
 */


public final class WebErrorFragment extends BaseFragment2 {

    public TextView messageView;
    /**
     * Must be set before initHeader runs; a later change is not shown unless messageView is
     * updated.
     */
    public String message;
    public WebErrorRetryListener retryListener;

    public 
    interface WebErrorRetryListener {
        public void onRetry();
    }




    @Override
    public int getLayoutId() {
        return LayoutRes.webapp_fragment_web_error;
    }

    @Override
    public void initHeader(@NonNull LayoutInflater inflater, @NonNull View container, Bundle savedInstanceState) {
        Button refreshBtn = container.findViewById(IdRes.btn_web_error_retry);
        messageView = container.findViewById(IdRes.tv_web_error_message);
        if (messageView != null) {
            messageView.setText(message);
        }

        refreshBtn.setOnClickListener(v -> {
            // The listener is copied once, so the null check and the call use the same object.
            WebErrorRetryListener listener = retryListener;
            if (listener != null) {
                listener.onRetry();
            }
        });

    }
}
