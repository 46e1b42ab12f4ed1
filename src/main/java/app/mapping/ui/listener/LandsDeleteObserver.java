/*
 * Reacts to the RequestResult posted by a multi-land delete. On state ordinal 2 it detaches from
 * the LiveData, calls beginRefreshing on the lands list view landsRl, restarts the lands thread
 * and dismisses the loading dialog. On ordinal 1 it detaches, dismisses the dialog, and either
 * opens the relogin dialog for an AuthApiException or shows the ErrorHandlers message as a long
 * toast. Null results and other states are ignored, and the observer stays attached.
 * LandsDeleteClickListener creates one for each confirmed batch.
 */
package app.mapping.ui.listener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.error.handler.ErrorHandlers;
import app.net.client.RequestResult;
import app.ui.dialog.MessageDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

public final class LandsDeleteObserver<T> implements Observer {
    public final LandsActivity activity;
    /**
     * Kept so this observer can remove itself, together with any other observer this activity has
     * on the same LiveData, once a final state arrives.
     */
    public final MutableLiveData liveData;
    public final MessageDialog loadingDialog;


    @Override
    public void onChanged(Object obj) {
        RequestState requestState;
        // A null value gives a null state, so the switch is skipped and the observer stays
        // attached.
        Object it = (RequestResult) obj;
        if (it != null) {
            requestState = ((RequestResult) it).state;
        } else {
            requestState = null;
        }
        if (requestState != null) {
            // Branches are chosen by ordinal, so changing the order of the RequestState constants
            // changes which branch runs. Any ordinal other than 1 or 2 does nothing.
            switch (requestState.ordinal()) {
                case 2:
                    // request succeeded
                    liveData.removeObservers(activity);
                    // The success path here starts a refresh on landsRl, where the single-delete
                    // observer calls loadLands instead. The dialog is dismissed last.
                    activity.landsRl.beginRefreshing();
                    activity.startLandsThread();
                    loadingDialog.dismiss();
                    break;

                case 1:
                    // request failed
                    liveData.removeObservers(activity);
                    loadingDialog.dismiss();
                    Throwable throwable = ((RequestResult) it).throwable;
                    if (throwable instanceof AuthApiException) {
                        FragmentActivity temActivity = activity;
                        if ((temActivity != null) && (throwable instanceof AuthApiException)) {
                            FragmentManager fragmentManager = temActivity.getSupportFragmentManager();
                            // No relogin dialog is added if one tagged "ReLogin" is already
                            // present.
                            if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                                Object navigation = ARouter.getInstance().build("/auth/reLogin").navigation();
                                // A navigation result that is null or not a DialogFragment means
                                // no dialog is shown.
                                DialogFragment reLoginDialog = (DialogFragment) (navigation instanceof DialogFragment ? navigation : null);
                                if (reLoginDialog != null) {
                                    reLoginDialog.show(fragmentManager, "ReLogin");
                                }
                            }
                        }

                    }
                    else {
                        // Every non-auth failure is reported as a long toast, using text produced
                        // by ErrorHandlers.
                        String message = ErrorHandlers.instance.handle(throwable);
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.getKit().showLongToast(message);
                    }
                    break;
            }
        }
    }

    public LandsDeleteObserver(LandsActivity activity, MutableLiveData liveData, MessageDialog loadingDialog) {
        this.activity = activity;
        this.liveData = liveData;
        this.loadingDialog = loadingDialog;
    }
}
