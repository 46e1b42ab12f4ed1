/*
 * Handles the confirm dialog for deleting the land identified by fieldGuid from MappingActivity.
 * Cancel dismisses the dialog. Confirm runs a DeleteLandTask on the view model's diskIO executor
 * with a new LiveData, shows a deleting dialog built from a string resource id, observes the
 * LiveData with MappingRequestObserver and then dismisses the confirm dialog.
 */
package app.mapping.ui.listener;

import androidx.lifecycle.MutableLiveData;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.resource.StringResources;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.land.task.DeleteLandTask;

import com.ralranix.agri.mapping.ui.activity.MappingActivity;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MappingDeleteDialogListener extends DialogListener {
    public final MappingActivity activity;
    public final String fieldGuid;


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
            MutableLiveData liveData = new MutableLiveData<>();
            // The fieldGuid given at construction is passed unchanged to the delete task.
            viewModel.getSyncExecutor().diskIO.execute(new DeleteLandTask(viewModel, liveData, fieldGuid));
            MessageDialog dialog = DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_lands_deleting_land);
            dialog.showDialog(activity.getSupportFragmentManager());
            // MappingRequestObserver receives only the activity and the loading dialog, not the
            // LiveData it is attached to.
            liveData.observe(activity, new MappingRequestObserver(activity, dialog));
            // Both branches return right away; the only difference is whether there is a dialog to
            // dismiss.
            if (supportDialogFragment != null) {
                supportDialogFragment.dismiss();
                return;
            }
            return;
        }
        // If landViewModel is unset, no delete starts and UninitializedPropertyAccessException is
        // thrown with the confirm dialog still showing.
        Intrinsics.throwUninitializedPropertyAccessException("landViewModel");
        throw null;
    }


    public MappingDeleteDialogListener(MappingActivity activity, String fieldGuid) {
        this.activity = activity;
        this.fieldGuid = fieldGuid;
    }
}
