/*
 * Takes a BaseTask's Boolean result and posts a FixEscSuccessAction through the power fragment's
 * postIfAttached. The Boolean is not passed on; the action gets only this callback and so its
 * fragment and dialog.
 */
package app.uav.detail.power.check;

import app.geo.coordinates.task.BaseTask;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.operation.uav.p.component.uav.detail.power.DetailFragmentPower;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.FixEscSuccessAction;

public final class FixEscSuccessCallback<T> implements BaseTask.Callback<Boolean> {
    public final DetailFragmentPower fragment;
    public final MessageDialog callbackTarget;

    public FixEscSuccessCallback(DetailFragmentPower fragment, MessageDialog callbackTarget){
        this.fragment = fragment;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public void onResult(Boolean bln) {
        fragment.postIfAttached(new FixEscSuccessAction(this));
    }
}
