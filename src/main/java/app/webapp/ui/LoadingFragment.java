/*
 * Shows a loading screen made of a message text and an animated three-dot indicator. A caller can
 * set indicatorColor before the view is created to tint the indicator.
 */
package app.webapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.wang.avi.AVLoadingIndicatorView;

import app.indicator.ThreeDotIndicator;
import app.resources4.IdRes;
import app.resources4.LayoutRes;

/**
 * 加载中 Fragment
 */
public final class LoadingFragment extends Fragment {

    /**
     * Both views are null until onCreateView runs, and are replaced each time it runs.
     */
    public AVLoadingIndicatorView loadingIndicator;
    public TextView messageView;
    // -1 表示使用默认颜色
    public int indicatorColor = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
@NonNull View view = inflater.inflate(LayoutRes.webapp_fragment_loading, container, false);
        messageView = view.findViewById(IdRes.webapp_tv_loading_message);
        loadingIndicator = view.findViewById(IdRes.webapp_view_loading_icon);
        // -1 as ARGB is 0xFFFFFFFF, opaque white, so white cannot be chosen as a tint.
        if (indicatorColor != -1) {
            loadingIndicator.setIndicatorColor(indicatorColor);
        }
        loadingIndicator.setIndicator(new ThreeDotIndicator());

        return view;
    }
}
