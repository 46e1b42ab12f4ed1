/*
 * A wizard step screen with a btn_last and a btn_finish button. onCreateView inflates the layout,
 * and onViewCreated finds both buttons through _$_findCachedViewById and routes their clicks to
 * onLastClick and onFinishClick. onDestroyView and onCleanup empty the id-to-view cache so views
 * of a destroyed layout are not reused.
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

public final class LastAndFinishStepFragment extends BaseFragment2 {
    public Function0<Unit> onLastClick;
    public Function0<Unit> onFinishClick;
    /**
     * Maps view ids to views of the current view; the map is created on first lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the view with id i from the cache, or finds it in getView() and caches it. With no
     * view yet it returns null and caches nothing. A null from findViewById is cached too, but a
     * null entry counts as a miss and is looked up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutRes.fragment_last_and_finish_step, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) _$_findCachedViewById(ViewIds.btn_last)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Both callbacks are read at click time, so each can be set or replaced after
                // onViewCreated; a null one makes its click do nothing.
                Function0<Unit> onLastClick = LastAndFinishStepFragment.this.onLastClick;
                if (onLastClick != null) {
                    onLastClick.invoke();
                }
            }
        });
        ((TextView) _$_findCachedViewById(ViewIds.btn_finish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Function0<Unit> onFinishClick = LastAndFinishStepFragment.this.onFinishClick;
                if (onFinishClick != null) {
                    onFinishClick.invoke();
                }
            }
        });
    }

    @Override
    public void onCleanup() {
        // Empties the same cache as onDestroyView; the map object itself is kept for reuse.
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
