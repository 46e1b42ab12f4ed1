/*
 * Handles the multi-select delete button on the lands screen. When the adapter's selection tracker
 * has at least one item, it shows a confirm dialog; otherwise it shows a long toast. On confirm,
 * it collects the LandDraft at each selected position and runs a DeleteLandsTask on the view
 * model's diskIO executor with a new MutableLiveData. It then shows a deleting dialog, observes
 * that LiveData with LandsDeleteObserver and hides the multi-mode menu. Cancel only dismisses the
 * confirm dialog.
 */
package app.mapping.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.contract.Messenger;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.land.model.LandDraft;
import app.land.task.DeleteLandsTask;
import app.resource.StringResources;
import app.ui.recycler.BaseDiffAdapter;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LandsDeleteClickListener implements View.OnClickListener {
    public final LandsActivity activity;


    @Override
    public final void onClick(View view) {
        BaseDiffAdapter it = activity.landsAdapter;
        if (it.tracker.getSelectedCount() > 0) {
            final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            FragmentManager fm = activity.getSupportFragmentManager();
            // show commits a fragment transaction, which throws IllegalStateException once the
            // activity's state has been saved. That exception is swallowed, and the message and
            // listener below are still assigned.
            try {
                dialog.show(fm, "DIALOG");
            } catch (IllegalStateException e) {
                // ignored
            }
            String message = activity.getString(StringResources.mapping_lands_confirm_to_delete_land);
            dialog.setMessage(message);
            // The listener is attached after show has been called, so the dialog only learns its
            // callbacks once this assignment runs.
            dialog.listener = new DialogListener() {
                @Override
                public void onCancel(SupportDialogFragment dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onConfirm(SupportDialogFragment dlg) {
                    if (dlg != null) {
                        dlg.dismiss();
                    }
                    BaseDiffAdapter adapter = activity.landsAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("landsAdapter");
                        throw null;
                    }

                    // The selected keys are used as adapter positions. Example: keys [0, 5] on a
                    // list of 3 items yield one draft, because getItemOrNull returns null for
                    // position 5 and that key is skipped.
                    List<Integer> itemIndexs = adapter.tracker.getSelectedKeys();
                    ArrayList<LandDraft> landDrafts = new ArrayList<>();

                    for (Integer position : itemIndexs) {
                        BaseDiffAdapter itemAdapter = activity.landsAdapter;
                        if (itemAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("landsAdapter");
                            throw null;
                        }
                        LandDraft land = (LandDraft) itemAdapter.getItemOrNull(position);
                        if (land != null) {
                            landDrafts.add(land);
                        }
                    }

                    LandViewModel viewModel = activity.landViewModel;
                    if (viewModel != null) {
                        // Each confirmed deletion gets its own LiveData, so the observer only ever
                        // sees results from this batch.
                        MutableLiveData liveData = new MutableLiveData<>();
                        // The delete task runs on the diskIO executor and posts its result to this
                        // LiveData, which is observed just below.
                        viewModel.getSyncExecutor().diskIO.execute(new DeleteLandsTask(viewModel, liveData, landDrafts));
                        DialogFactory factory = DialogFactory.INSTANCE;
                        String text = activity.getString(StringResources.mapping_lands_deleting_land);
                        MessageDialog dialog = factory.createMessageDialog(text);
                        dialog.showDialog(activity.getSupportFragmentManager());
                        // Registering after execute is enough: LiveData hands its latest value to
                        // a new observer once the activity is at least started, and
                        // LandsDeleteObserver detaches itself after a final state.
                        liveData.observe(activity, new LandsDeleteObserver(activity, liveData, dialog));
                        activity.hideMultiModeMenu();

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("landViewModel");
                        throw null;
                    }
                }
            };
        } else {
            Messenger messenger = activity.getKit();
            // With nothing selected, no dialog is created and only this toast appears.
            String text = activity.getString(StringResources.mapping_lands_none_selected);
            messenger.showLongToast(text);
        }
    }

    public LandsDeleteClickListener(LandsActivity activity) {
        this.activity = activity;
    }
}
