/*
 * Reacts to each RequestResult posted for a field-copy request and drives a loading dialog and its
 * NewLandDialog by the request state's enum ordinal. Ordinal 0 shows the loading dialog if it is
 * not already added. Ordinal 1 shows a copy-failed toast. Ordinal 2 either saves the copied
 * LandBean or shows the same toast when the data is null. In both finishing cases the loading
 * dialog is dismissed only if it is still added, then the NewLandDialog itself is dismissed.
 */
package app.mapping.bounds;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;

import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.util.RequestState;

/**
 * 观察者, 更新对话框状态
 */
public final class CopyStateObserver<T> implements androidx.lifecycle.Observer {
    public final NewLandDialog fragment;
    public final MessageDialog loadingDialog;

    public CopyStateObserver(NewLandDialog fragment, MessageDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onChanged(Object t) {
        RequestResult result = (RequestResult) t;
        // 如果 result 为null
        RequestState requestState = result != null ? result.state : null;
        // A null result or a null state is ignored, so no dialog is shown or closed.
        if (requestState != null) {
            int ordinal = requestState.ordinal();
            // Ordinals above 2 match no branch and have no effect.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    Messenger messenger = fragment.getKit();
                    String message = fragment.getString(StringResources.mapping_copy_field_fail);
                    messenger.showLongToast(message);
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    fragment.dismiss();
                } else if (ordinal == 2) {
                    LandBean copyLandBean = (LandBean) result.data;
                    if (copyLandBean == null) {
                        Messenger messenger = fragment.getKit();
                        String message = fragment.getString(StringResources.mapping_copy_field_fail);
                        messenger.showLongToast(message);
                    } else {
                        // hand the copied land to a background task
                        fragment.saveLandBean(copyLandBean);
                    }
                    // Checking isAdded first keeps a result that arrives after the loading dialog
                    // has already gone from dismissing it a second time.
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    fragment.dismiss();
                }
            } else if (!loadingDialog.isAdded()) {
                // The isAdded check stops a repeated ordinal-0 event from showing the loading
                // dialog twice.
                loadingDialog.showDialog(fragment.getParentFragmentManager());
            }
        }
    }
}
