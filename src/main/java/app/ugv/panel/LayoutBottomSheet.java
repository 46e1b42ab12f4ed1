package app.ugv.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates getLayoutId, then passes the root to onViewReady and then afterViewReady, always in
 * that order.
 */
public abstract class LayoutBottomSheet extends BaseBottomSheet {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Ids of zero or below, including the -1 default, give no view, so subclasses must
        // override getLayoutId.
        return getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // onViewReady has to finish finding views before afterViewReady relies on them.
        onViewReady(view, savedInstanceState);
        afterViewReady();
    }

    /**
     *
     * @return the layout resource identifier
     */
    public int getLayoutId() {
        return -1;
    }

    /**
     * All view objects can be referenced, calling {@link View#findViewById(int)}
     * @param view      root view inflated from {@link #getLayoutId()}
     * @param savedInstanceState    If the fragment is being re-created from a previous saved state, this is the state.
     */
    public void onViewReady(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Now we have all things ready that a fragment should have, you can do what your want here.
     */
    public void afterViewReady() {

    }

    /**
     * clear views and other resources referenced to fragment manually
     */
    @Override
    public void clearViews() {

    }

    @Override
    public void onDestroyView() {
        // super.h0 already calls clearViews, so it runs twice here and overrides must tolerate
        // repeat calls.
        super.onDestroyView();
        clearViews();
    }
}
