/*
 * Base bottom sheet that inflates the layout a subclass returns from getLayoutResId. Once the view
 * exists, it calls setupView and then afterViewSetup, both empty hooks here for subclasses to fill
 * in.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.option.BaseBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLayoutFragment extends BaseBottomSheetDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Any id of zero or below, including the default -1, means no view is inflated and null is
        // returned; Android then does not call onViewCreated, so neither hook runs.
        if (getLayoutResId() > 0) {
            layoutId = getLayoutResId();
        }
        else {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        setupView(view, savedInstanceState);
        afterViewSetup();
    }

    public int getLayoutResId() {
        return -1;
    }

    public void setupView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public void afterViewSetup() {
    }

    @Override
    public void onSheetReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onSheetReady runs after the parent's view teardown; it is an empty hook here.
        onSheetReady();
    }

}
