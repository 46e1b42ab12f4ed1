/*
 * Handles the confirm dialog for deleting one LandDraft from the lands screen. Cancel dismisses
 * the dialog. Confirm runs a DeleteLandTask keyed by the draft's code on the view model's diskIO
 * executor, then shows a deleting dialog. It observes the task's new LiveData with
 * LandDeleteObserver, which receives that LiveData so it can detach itself, and finally dismisses
 * the confirm dialog.
 */
package app.mapping.ui.listener;

import androidx.lifecycle.MutableLiveData;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.land.model.LandDraft;
import app.land.task.DeleteLandTask;
import app.resource.StringResources;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LandsDeleteDialogListener extends DialogListener {
    public final LandsActivity activity;
    public final LandDraft land;

    @Override
    public void onCancel(SupportDialogFragment supportDialogFragment) {
        if (supportDialogFragment != null) {
            supportDialogFragment.dismiss();
        }
    }

    @Override
    public void onConfirm(SupportDialogFragment supportDialogFragment) {
        LandViewModel viewModel = activity.landViewModel;
        if (viewModel != null) {
            // The draft's code is what gets passed to the task as the field guid.
            String fieldGuid = land.code;
            MutableLiveData liveData = new MutableLiveData<>();
            viewModel.getSyncExecutor().diskIO.execute(new DeleteLandTask(viewModel, liveData, fieldGuid));
            DialogFactory factory = DialogFactory.INSTANCE;
            String text = activity.getString(StringResources.mapping_lands_deleting_land);
            MessageDialog dialog = factory.createMessageDialog(text);
            dialog.showDialog(activity.getSupportFragmentManager());
            // The observer is bound to the activity's lifecycle, so results are only delivered
            // while the activity is at least started.
            liveData.observe(activity, new LandDeleteObserver(activity, liveData, dialog));
            if (supportDialogFragment != null) {
                supportDialogFragment.dismiss();
            }
            return;
        }
        // If landViewModel is unset, no task starts and the confirm dialog stays open while
        // UninitializedPropertyAccessException is thrown.
        Intrinsics.throwUninitializedPropertyAccessException("landViewModel");
        throw null;
    }

    public LandsDeleteDialogListener(LandsActivity activity, LandDraft land) {
        this.activity = activity;
        this.land = land;
    }
}
