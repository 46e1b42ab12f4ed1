/*
 * A wizard step screen with one btn_next button. onCreateView inflates the layout, and
 * onViewCreated finds the button through an id-to-view cache and routes its clicks to onNextClick.
 * onDestroyView and onCleanup empty the cache so the next view is looked up afresh.
 */
package app.wizard.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragment2.BaseFragment2;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeStepFragment extends BaseFragment2 {
    /**
     * Set by the host; while it is null, a click does nothing.
     */
    public Function0<Unit> onNextClick;
    /**
     * Maps view ids to views of the current view; the map is created on first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutRes.fragment_home_step, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views of the destroyed layout keeps them from being returned for a
        // new one.
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int btnNext = ViewIds.btn_next;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached button is reused; on a miss it is found in getView() and stored.
        View button = (View) this._$_findViewCache.get(Integer.valueOf(btnNext));
        if (button == null) {
            View rootView = getView();
            if (rootView == null) {
                button = null;
            } else {
                button = rootView.findViewById(btnNext);
                this._$_findViewCache.put(Integer.valueOf(btnNext), button);
            }
        }
        ((TextView) button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The callback is read at click time, so one set after onViewCreated still takes
                // effect.
                Function0<Unit> onNextClick = HomeStepFragment.this.onNextClick;
                if (onNextClick != null) {
                    onNextClick.invoke();
                }
            }
        });
    }

    @Override
    public void onCleanup() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
