/*
 * Turns the state of a device data clean request into feedback in SelveMexDetailsFragment. The
 * started, failed and succeeded states each dismiss the given dialog, and failure and success also
 * toast a message. Every action is skipped while the fragment is not added, because getString
 * needs the fragment attached to a context. The observer never detaches itself, so it keeps
 * reacting to later results.
 */
package app.details.camera;

import androidx.lifecycle.Observer;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.res.string.StringRes;
import app.ui.dialog.MessageDialog;

import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.ui.fragment.SelveMexDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CleanResultObserver<T> implements Observer<RequestResult<?>> {
    public final SelveMexDetailsFragment fragment;
    public final MessageDialog viewModel;

    public CleanResultObserver(SelveMexDetailsFragment fragment, MessageDialog viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(RequestResult<?> result) {
        RequestState state = result != null ? result.state : null;
        if (state == null) {
            return;
        }
        // 0: started, 1: failed, 2: succeeded
        switch (state.ordinal()) {
            case 0:
                if (fragment.isAdded()) {
                    // The started state only closes the dialog; this class has no path that opens
                    // it.
                    viewModel.dismiss();
                }
                break;
            case 1:
                if (fragment.isAdded()) {
                    viewModel.dismiss();
                    Messenger kit = fragment.getKit();
                    String string = fragment
                            .getString(StringRes.selvemex_cleaned_failed);
                    // Throws if the string lookup returned null.
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.selvemex_cleaned_failed)");
                    kit.showLongToast(string);
                }
                break;
            case 2:
                if (fragment.isAdded()) {
                    viewModel.dismiss();
                    Messenger kit = fragment.getKit();
                    String string = fragment
                            .getString(StringRes.selvemex_cleaned_device_data);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.selvemex_cleaned_device_data)");
                    kit.showLongToast(string);
                }
                break;
        }
    }
}
