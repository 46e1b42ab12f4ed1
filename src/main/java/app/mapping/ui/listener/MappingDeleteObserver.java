/*
 * Handles the RequestResult of a land deletion started from MappingActivity. On state ordinal 2 it
 * asks the view model to sync lands with a new CallState, dismisses the loading dialog and
 * finishes the activity. On ordinal 1 it dismisses the dialog and reports the throwable, either
 * with the relogin dialog for an AuthApiException or with a long toast of the ErrorHandlers
 * message. Unlike the lands-screen observers, it holds no LiveData and never removes itself. It
 * also checks isAdded before each dismiss. A null result, or any other state, returns without
 * changes.
 */
package app.mapping.ui.listener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.error.handler.ErrorHandlers;
import app.land.model.CallState;
import app.net.client.RequestResult;
import app.ui.dialog.MessageDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.MappingActivity;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

import kotlin.jvm.internal.Intrinsics;

public final class MappingDeleteObserver<T> implements Observer {
    public final MappingActivity activity;
    public final MessageDialog loadingDialog;

    @Override
    public void onChanged(Object obj) {
        RequestState requestState;
        Object it = (RequestResult) obj;
        if (it != null) {
            requestState = ((RequestResult) it).state;
        } else {
            requestState = null;
        }

        if (requestState != null) {
            switch (requestState.ordinal()) {
                case 2:
                    // request succeeded
                    LandViewModel viewModel = activity.landViewModel;
                    if(viewModel != null){
                        // The sync is started before finish, so it is already running when the
                        // activity closes.
                        viewModel.syncLands(new CallState());
                        // dismiss is only called while the dialog fragment is attached, for
                        // example not when it was never shown or has already been removed.
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        activity.finish();
                    }else{
                        Intrinsics.throwUninitializedPropertyAccessException("landViewModel");
                        throw null;
                    }
                    break;

                case 1:
                    // request failed
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    Throwable throwable = ((RequestResult) it).throwable;
                    // A failure without a throwable only dismisses the dialog, and the user sees
                    // no message at all.
                    if (throwable != null) {
                        if (throwable instanceof AuthApiException) {
                            FragmentActivity temActivity = activity;
                            if ((temActivity != null) && (throwable instanceof AuthApiException)) {
                                FragmentManager fragmentManager = temActivity.getSupportFragmentManager();
                                // The "ReLogin" tag lookup keeps a second relogin dialog from
                                // being stacked on top of an existing one.
                                if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                                    Object navigation = ARouter.getInstance().build("/auth/reLogin").navigation();
                                    DialogFragment reLoginDialog = (DialogFragment) (navigation instanceof DialogFragment ? navigation : null);
                                    if (reLoginDialog != null) {
                                        reLoginDialog.show(fragmentManager, "ReLogin");
                                    }
                                }
                            }
                        } else {
                            // Any throwable other than AuthApiException is reported as a long
                            // toast, using text from ErrorHandlers.
                            String message = ErrorHandlers.instance.handle(throwable);
                            BaseActivity baseActivity = (BaseActivity) activity;
                            baseActivity.getKit().showLongToast(message);
                        }
                    }

                    return;

                // Other ordinals, such as a loading state, return without touching the dialog, so
                // it stays visible until a final state arrives.
                default:
                    return;
            }
        }

    }

    public MappingDeleteObserver(MappingActivity activity, MessageDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }
}
