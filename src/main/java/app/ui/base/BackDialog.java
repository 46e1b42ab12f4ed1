/*
 * Dialog based on BaseDialog that passes true to setFullScreen once the base view is built and
 * sets the back drawable as its navigation icon. Its onContentReady is an empty override.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.uav.resource.DrawableIds;

import kotlin.jvm.internal.Intrinsics;

public class BackDialog extends BaseDialog {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateView, "super.onCreateView(infla\u2026iner, savedInstanceState)");
        setFullScreen(true);
        return onCreateView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is set in onStart, not in onCreateView, so it is applied again each time the dialog
        // starts.
        setNavIconResId(DrawableIds.base_ic_back);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The super call already runs onContentReady, so this adds a second call after teardown.
        onContentReady();
    }

    @Override
    public void onContentReady() {
    }
}
