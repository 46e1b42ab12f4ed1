/*
 * Shows the first spray inspection step. It inflates its layout, enables the next button and makes
 * a click on that button call notifyReset. Views come from a per-fragment id cache, which
 * onDestroyView empties after the superclass call so that a recreated view is searched afresh.
 */
package app.spray.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import java.util.HashMap;

public final class SprayInspectionStep1Fragment extends StepDialogFragment {
    /**
     * Id-to-view cache, created on the first lookup and cleared by onCleanup.
     */
    public HashMap viewCache;

    /**
     * Same caching rule as the calibration step. When getView() is null it returns null without
     * caching, and a cached null is looked up again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View viewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (viewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            viewById = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), viewById);
        }
        return viewById;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(LayoutIds.p_uav_fragment_spray_inspection_step1, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Button btn_next = (Button) findCachedView(ResourceIds.btn_next);
        // Throws here if the view is missing, instead of failing later on setEnabled; the next
        // line then gets btn_next from the cache.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_next, "btn_next");
        btn_next.setEnabled(true);
        ((Button) findCachedView(ResourceIds.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The next button passes no value; it only calls notifyReset.
                SprayInspectionStep1Fragment.this.notifyReset();
            }
        });
    }

    @Override
    public void onCleanup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onCleanup();
    }
}
