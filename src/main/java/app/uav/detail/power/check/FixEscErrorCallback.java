/*
 * Takes the Throwable from a BaseTask and posts a FixEscErrorAction, built from this callback and
 * the error, through the power fragment's postIfAttached. The action gets this callback, so it can
 * reach the fragment and the dialog.
 */
package app.uav.detail.power.check;

import app.geo.coordinates.task.BaseTask;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.operation.uav.p.component.uav.detail.power.DetailFragmentPower;
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.FixEscErrorAction;

public final class FixEscErrorCallback<T> implements BaseTask.Callback<Throwable> {
    public final DetailFragmentPower fragment;
    public final MessageDialog callbackTarget;

    public FixEscErrorCallback(DetailFragmentPower fragment, MessageDialog callbackTarget){
        this.fragment = fragment;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public void onResult(Throwable throwable) {
        // Nothing is posted through the fragment while it is not attached.
        fragment.postIfAttached(new FixEscErrorAction(this, throwable));
    }
}
