/*
 * Shows a network-error screen whose retry button calls retryListener.
 */
package app.webapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.resources4.IdRes;
import app.resources4.LayoutRes;

/**
 * 网络连接错误
 */


public final class NetErrorFragment extends Fragment {

    /**
     * Read at click time, so it may be set after the view exists. A null listener makes clicks do
     * nothing.
     */
    public NetErrorRetryListener retryListener;

    public 
    interface NetErrorRetryListener {
        public void onRetry();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @NonNull View view = inflater.inflate(LayoutRes.webapp_fragment_net_error, container, false);
        Button refreshBtn = view.findViewById(IdRes.btn_net_error_retry);
        refreshBtn.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }

        });
        return view;
    }
}
