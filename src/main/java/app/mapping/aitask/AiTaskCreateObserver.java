/*
 * Observes the result of creating an AI land task and updates the screen for it. A null result, a
 * null state or any state other than failure or success is ignored. Both handled outcomes act only
 * while the fragment is attached. Failure closes the loading dialog and toasts a message built
 * from the error. Success toasts, closes the dialog, starts refreshVg refreshing and redraws the
 * map.
 */
package app.mapping.aitask;

import androidx.lifecycle.Observer;
import com.ralranix.cloud.util.RequestState;
import app.contract.Messenger;
import app.ui.dialog.MessageDialog;
import app.error.handler.ErrorHandlers;
import app.net.client.RequestResult;
import app.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;

public final class AiTaskCreateObserver<T> implements Observer {

    @Override
    public void onChanged(Object response) {
        RequestResult requestResult = (RequestResult) response;
        RequestState state;
        if (requestResult != null) {
            state = requestResult.state;
        } else {
            state = null;
        }
        if (state != null) {
            // 1: 失败, 2: 成功
            switch (state.ordinal()) {
                case 1:
                    // When fragment.isAdded() is false nothing is done, including the dialog step.
                    if (fragment.isAdded()) {
                        // Dismissing only when the dialog is still added avoids acting on one that
                        // has already left the fragment manager.
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        // ErrorHandlers turns the throwable into the text shown to the user.
                        String error = ErrorHandlers.instance.handle(requestResult.throwable);
                        fragment.getKit().showShortToast(error);
                        return;
                    }
                    return;
                case 2:
                    // Fragment.getString needs an attached fragment and throws otherwise, which is
                    // why the success work also waits for isAdded.
                    if (fragment.isAdded()) {
                        Messenger messenger = fragment.getKit();
                        String message = fragment.getString(StringResources.mapping_ai_land_task_create_success);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mappi…land_task_create_success)");
                        messenger.showShortToast(message);
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        // The refresh begins only after the loading dialog is closed, and the map
                        // is redrawn last.
                        fragment.refreshVg.beginRefreshing();
                        fragment.map.redraw();
                        return;
                    }
            }
        }
    }

    public AiTaskCreateObserver(AiLandTaskFragment aiLandTaskFragment,
                                MessageDialog messageDialog) {
        this.fragment = aiLandTaskFragment;
        this.loadingDialog = messageDialog;
    }

    public final AiLandTaskFragment fragment;

    public final MessageDialog loadingDialog;
}
