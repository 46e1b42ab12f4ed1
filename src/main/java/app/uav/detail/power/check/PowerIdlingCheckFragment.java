/*
 * Shows the power idling check: four motor boxes M1-M4, open-all and open-none buttons, a
 * guideline image and a button group, plus per-motor warnings. Clicks go through
 * CheckClickListener to startTest. startTest packs the checked boxes into a bit mask and runs a
 * StartTestRequest on a LambdaSingleTask, with success and error handlers registered before start.
 * Views are found through findCachedView, whose id cache is cleared on resume and on view
 * destruction so views from an old root are not reused. Every onStart hides the controls again
 * until showControls runs.
 */
package app.uav.detail.power.check;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import app.task.LambdaSingleTask;
import app.uav.model.Uav;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.StartTestRequest;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.TestStartedAction;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.TestErrorHandler;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.SetWarnings1;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.StopTestRequest;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.TestStoppedAction;

import java.util.HashMap;

public final class PowerIdlingCheckFragment extends BaseFragment {

    /**
     * Maps a view id to the View found in the current root. A null lookup is stored too, but get
     * returns null, so that id is looked up again next time.
     */
    public HashMap viewCache;
    /**
     * Starts true, so clicks build the low-nibble mask unless it is changed.
     */
    public boolean multiSelect = true;
    public Uav uav;
    public boolean isTesting;

    @Override
    public int getLayoutId() {
        return LayoutIds.p_uav_fragment_uav_detail_power_idling_check;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a resume, lookups go back to the current root view rather than cached instances.
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up in the fragment's root view once and caches it by id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no root view, before creation or after destruction, this returns null and
            // caches nothing. Callers that dereference the result then throw.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final Uav getUav() {
        return uav;
    }

    // Each checked motor sets one bit: 0x01-0x08 in multi-select mode, 0x10-0x80 otherwise
    public static final void startTest(final PowerIdlingCheckFragment fragment, final boolean multiSelect) {
        final int data;
        if(multiSelect) {
            // With M1 and M3 checked, this gives 0x01|0x04 = 0x05; the other branch gives
            // 0x10|0x40 = 0x50.
            data = (((CheckBox) fragment.findCachedView(ResourceIds.cb_m1)).isChecked() ? 0x01 : 0)
                    | (((CheckBox) fragment.findCachedView(ResourceIds.cb_m2)).isChecked() ? 0x02 : 0)
                    | (((CheckBox) fragment.findCachedView(ResourceIds.cb_m3)).isChecked() ? 0x04 : 0)
                    | (((CheckBox) fragment.findCachedView(ResourceIds.cb_m4)).isChecked() ? 0x08 : 0);
        }
        else{
            data = (((CheckBox) fragment.findCachedView(ResourceIds.cb_m1)).isChecked() ? 0x10 : 0)
                    | (((CheckBox) fragment.findCachedView(ResourceIds.cb_m2)).isChecked() ? 0x20 : 0)
                    | (((CheckBox) fragment.findCachedView(ResourceIds.cb_m3)).isChecked() ? 0x40 : 0)
                    | (((CheckBox) fragment.findCachedView(ResourceIds.cb_m4)).isChecked() ? 0x80 : 0);
        }
        // The mask is captured by StartTestRequest and only sent when the task is started below.
        StartTestRequest runnable = new StartTestRequest(fragment, data);
        SingleTask task = new LambdaSingleTask(runnable);

        task.onSuccess(new TestStartedAction(fragment));

        task.onError(TestErrorHandler.INSTANCE);

        task.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view's lookups then refill the cache from its own root.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final void hideControls(){
        // Each line dereferences findCachedView, so this and showControls must run while the
        // fragment's view exists.
        findCachedView(ResourceIds.img_guideline).setVisibility(View.GONE);
        findCachedView(ResourceIds.cb_m1).setVisibility(View.GONE);
        findCachedView(ResourceIds.cb_m2).setVisibility(View.GONE);
        findCachedView(ResourceIds.cb_m3).setVisibility(View.GONE);
        findCachedView(ResourceIds.cb_m4).setVisibility(View.GONE);
        findCachedView(ResourceIds.vg_buttons).setVisibility(View.GONE);
    }

    // Stops every motor: the same command as startTest with no motor set.
    public final void stopTest() {
        // Shares TestErrorHandler with startTest; only the success action differs.
        SingleTask task = new LambdaSingleTask(new StopTestRequest(this));
        task.onSuccess(new TestStoppedAction(this));
        task.onError(TestErrorHandler.INSTANCE);
        task.start();
    }

    public final void showControls() {
        findCachedView(ResourceIds.img_guideline).setVisibility(View.VISIBLE);
        findCachedView(ResourceIds.cb_m1).setVisibility(View.VISIBLE);
        findCachedView(ResourceIds.cb_m2).setVisibility(View.VISIBLE);
        findCachedView(ResourceIds.cb_m3).setVisibility(View.VISIBLE);
        findCachedView(ResourceIds.cb_m4).setVisibility(View.VISIBLE);
        findCachedView(ResourceIds.vg_buttons).setVisibility(View.VISIBLE);
    }

    // Clears the motor boxes and hides the controls again, as after onStart.
    public final void resetViews() {
        ((CheckBox) findCachedView(ResourceIds.cb_m1)).setChecked(false);
        ((CheckBox) findCachedView(ResourceIds.cb_m2)).setChecked(false);
        ((CheckBox) findCachedView(ResourceIds.cb_m3)).setChecked(false);
        ((CheckBox) findCachedView(ResourceIds.cb_m4)).setChecked(false);
        hideControls();
    }

    // One flag per motor M1 to M4: its warning icon shows while the flag is set.
    public final void setWarnings(boolean[] enables) {
        // The update is posted only while the fragment is attached; a call made while detached is
        // not posted.
        postIfAttached(new SetWarnings1(this, enables));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The controls are hidden at each start, including a return from the background, until
        // showControls runs.
        hideControls();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener indexes here must stay in step with the branches in
        // CheckClickListener.onClick.
        findCachedView(ResourceIds.cb_m1).setOnClickListener(new CheckClickListener(0, this));
        findCachedView(ResourceIds.cb_m2).setOnClickListener(new CheckClickListener(1, this));
        findCachedView(ResourceIds.cb_m3).setOnClickListener(new CheckClickListener(2, this));
        findCachedView(ResourceIds.cb_m4).setOnClickListener(new CheckClickListener(3, this));
        findCachedView(ResourceIds.btn_open_all).setOnClickListener(new CheckClickListener(4, this));
        findCachedView(ResourceIds.btn_open_none).setOnClickListener(new CheckClickListener(5, this));
    }

}
