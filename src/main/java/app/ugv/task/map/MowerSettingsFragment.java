/*
 * Bottom sheet with two seek bars that edit the mower settings of a TaskOption: cutting height in
 * millimetres and motor speed in steps. The caller must set taskOption, and may set maxHeight and
 * callback, before the header is built. The bar values are written straight into taskOption.mower
 * by MowerHeightListener and MowerSpeedListener, which also forward them through callback. onStart
 * and onPause load and save only the spread sub-option of the task option, not the mower values.
 * Views are looked up through a per-id cache that is cleared when the view is destroyed.
 */
package app.ugv.task.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;

import agri.ugv.route.task.TaskOption;
import app.resources2.R;
import app.ugv.dialog.list.IndexedConsumer;
import app.ugv.task.model.MowerOption;
import app.ugv.task.model.SpreadOption2;
import app.ui.fragment2.BaseBottomSheetFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MowerSettingsFragment extends BaseBottomSheetFragment {
            /**
             * Cache of views by id, filled by _$_findCachedViewById and emptied in onDestroyView.
             */
            public HashMap _$_findViewCache;
            /**
             * Read by both listeners on each change; receives index 0 with the raw bar value, for
             * height and speed alike.
             */
            public IndexedConsumer<Double> callback;
            /**
             * Upper end of the height bar in mm, 150 by default; it only takes effect if set
             * before initHeader runs.
             */
            public int maxHeight = 150;
            public TaskOption taskOption;

            @Override
            public int getLayoutId() {
                return R.layout.r_ugv_fragment_mower_settings;
                    }

            public void _$_clearFindViewByIdCache() {
                HashMap hashMap = this._$_findViewCache;
                if (hashMap != null) {
                    hashMap.clear();
                        }
                    }

            /**
             * Returns the cached view or finds it under getView(); gives null when there is no
             * root view, and a null result is looked up again on later calls.
             */
            public View _$_findCachedViewById(int i) {
                if (this._$_findViewCache == null) {
                    this._$_findViewCache = new HashMap();
                        }
                View view = (View) this._$_findViewCache.get(i);
                if (view != null) {
                    return view;
                        }
                View rootView = getView();
                if (rootView == null) {
                    return null;
                        }
                View findViewById = rootView.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), findViewById);
                return findViewById;
                    }

    /**
     * Only wires the close button to onCleanup.
     */
    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((Button) _$_findCachedViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                MowerSettingsFragment.this.onCleanup();
            }
        });
    }

    /**
     * The height bar spans 0 to maxHeight in steps of 1 mm; the speed bar spans 0 to 2 in whole
     * steps, giving three positions. Both start at the values stored in taskOption.mower.
     */
    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        TaskOption taskOption = this.taskOption;
        if (taskOption != null) {
            // Both listeners receive this same MowerOption and write into it, so every change
            // lands in the task option itself.
            MowerOption mowerOption = taskOption.mower;
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_height)).setMax(this.maxHeight);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_height)).setMin(0);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_height)).setStep(1.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_height)).setUnitText("mm");
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_height)).setTitle(getString(R.string.r_ugv_mower_height));
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_height)).setListener(new MowerHeightListener(this, mowerOption));
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_height)).setValue((double) mowerOption.mowerHeight);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_speed)).setMax(2.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_speed)).setMin(0.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_speed)).setStep(1.0d);
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_speed)).setUnitText("档");
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_speed)).setTitle(getString(R.string.r_ugv_mower_motor_speed));
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_speed)).setListener(new MowerSpeedListener(this, mowerOption));
            ((SeekBarAdvancedViewV2) _$_findCachedViewById(R.id.sb_speed)).setValue((double) mowerOption.mowerSpeed);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskOption");
            throw null;
        }
    }

    /**
     * Clearing the cache with the view keeps views of the destroyed hierarchy from being returned.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Saves the spread settings before the base pause logic; throws if taskOption is unset.
     */
    @Override
    public void onPause() {
        TaskOption taskOption = this.taskOption;
        if (taskOption != null) {
            SpreadOption2.save(taskOption.spread, requireContext(), null, 2, null);
            super.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskOption");
            throw null;
        }
    }

    /**
     * Reloads the spread settings after the base start logic; throws if taskOption is unset.
     */
    @Override
    public void onStart() {
        super.onStart();
        TaskOption taskOption = this.taskOption;
        if (taskOption != null) {
            SpreadOption2.load(taskOption.spread, requireContext(), null, 2, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskOption");
            throw null;
        }
    }
}
