/*
 * Handles two click actions on a multi-select list of land drafts shown by LandsActivity, chosen
 * by the action code given at construction. Action 1 collects the names of the selected drafts and
 * passes them to the activity's assignLands, but only if every selected draft has the SYNC status
 * type. Action 0 checks each selected draft's bean for bounds and for the geometry its land type
 * needs. It then shows a progress dialog and runs a RemoveLandsTask on the view model's diskIO
 * executor with the selected drafts' codes. Both actions read the selection from the adapter's
 * tracker, report problems through long toasts and call hideMultiModeMenu on success.
 */
package unnamed;

import android.view.View;

import app.resource.StringResources;
import app.mapping.ui.listener.LandsRequestObserver;
import app.land.task.RemoveLandsTask;
import app.land.model.LandDraft;
import app.ui.recycler.BaseDiffAdapter;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.agri.model.LandBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LandsActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 runs the validate-and-remove path, 1 runs the assign path.
     */
    public final int action;
    /**
     * Cast to LandsActivity on every use, so it must be a LandsActivity or each click fails with
     * ClassCastException.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                throw null;
            } else if (((LandsActivity) this.host).landsAdapter.tracker.getSelectedCount() > 0) {
                List<Integer> selectedPositions = ((LandsActivity) this.host).landsAdapter.tracker.getSelectedKeys();
                ArrayList<String> names = new ArrayList<>();
                // Starts true and turns false at the first draft that is missing or whose
                // statusType differs from SYNC's type; once false it never becomes true again.
                boolean allSynced = true;
                for (Integer position : selectedPositions) {
                    BaseDiffAdapter landsAdapter = ((LandsActivity) this.host).landsAdapter;
                    LandDraft landDraft = (LandDraft) landsAdapter.getItemOrNull(position.intValue());
                    if (allSynced) {
                        if (landDraft == null || landDraft.statusType != LandStatusEnum.SYNC.getType()) {
                            allSynced = false;
                        } else {
                            allSynced = true;
                        }
                    }
                    // Stops at the first failing draft, so names may be partial, but then the
                    // check below returns without using it. Example: positions 2 and 5 selected,
                    // with 5 not synced: the name of 2 is added, the loop breaks, a toast appears
                    // and assignLands is not called.
                    if (!allSynced) {
                        break;
                    }
                    // Drafts with a null name are skipped without a message, so names can be
                    // shorter than the selection.
                    if (landDraft != null) {
                        String landName = landDraft.name;
                        if (landName != null) {
                            names.add(landName);
                        }
                    }
                }
                if (!allSynced) {
                    LandsActivity landsActivity = (LandsActivity) this.host;
                    landsActivity.getKit().showLongToast(landsActivity.getString(StringResources.mapping_lands_assign_error_not_uploaded));
                    return;
                }
                ((LandsActivity) this.host).assignLands(names);
                ((LandsActivity) this.host).hideMultiModeMenu();
            } else {
                LandsActivity landsActivity4 = (LandsActivity) this.host;
                landsActivity4.getKit().showLongToast(landsActivity4.getString(StringResources.mapping_lands_none_selected));
            }
        } else if (((LandsActivity) this.host).landsAdapter.tracker.getSelectedCount() > 0) {
            // Each draft is checked in this order: draft and bean present, bounds non-empty, first
            // bound with more than 3 points, then the type-specific rule. The first failure shows
            // one toast and returns, so nothing is removed unless every selected draft passes.
            List<Integer> selectedPositions = ((LandsActivity) this.host).landsAdapter.tracker.getSelectedKeys();
            for (Integer position : selectedPositions) {
                BaseDiffAdapter landsAdapter2 = ((LandsActivity) this.host).landsAdapter;
                LandDraft landDraft2 = (LandDraft) landsAdapter2.getItemOrNull(position.intValue());
                if (landDraft2 == null) {
                    LandsActivity landsActivity5 = (LandsActivity) this.host;
                    landsActivity5.getKit().showLongToast(landsActivity5.getString(StringResources.mapping_lands_upload_error_none_gis));
                    return;
                }
                LandBean landBean = landDraft2.bean;
                if (landBean == null) {
                    LandsActivity landsActivity6 = (LandsActivity) this.host;
                    landsActivity6.getKit().showLongToast(landsActivity6.getString(StringResources.mapping_lands_upload_error_none_gis));
                    return;
                }
                List<LandBean.BoundBean> bounds = landBean.getBounds();
                String name = landBean.getName();
                // Rejects a null or empty bounds list; name is read first so the message can
                // include it.
                if (!(bounds != null && !bounds.isEmpty())) {
                    LandsActivity landsActivity7 = (LandsActivity) this.host;
                    landsActivity7.getKit().showLongToast(landsActivity7.getString(StringResources.mapping_lands_upload_error_none_bounds, name));
                    return;
                }
                // Only the first bound is checked. A bound with exactly 3 points is rejected and
                // one with 4 passes.
                if (bounds.get(0).getPoints().size() <= 3) {
                    LandsActivity landsActivity8 = (LandsActivity) this.host;
                    landsActivity8.getKit().showLongToast(landsActivity8.getString(StringResources.mapping_lands_upload_error_less_bounds, name));
                    return;
                }
                int landType = landDraft2.landType;
                // STANDER lands need at least one reference line. getExtends() is dereferenced
                // without a null check.
                if (landType == LandEnum.STANDER.getType()) {
                    Collection referenceLines = landBean.getExtends().getReference_lines();
                    if (!(referenceLines != null && !referenceLines.isEmpty())) {
                        LandsActivity landsActivity9 = (LandsActivity) this.host;
                        landsActivity9.getKit().showLongToast(landsActivity9.getString(StringResources.mapping_lands_upload_error_lack_reference_line, name));
                        return;
                    }
                } else if (landType == LandEnum.SPOT.getType()) {
                    List<LandBean.RecordBean> records = landBean.getRecords();
                    if (!(records != null && !records.isEmpty())) {
                        LandsActivity landsActivity10 = (LandsActivity) this.host;
                        landsActivity10.getKit().showLongToast(landsActivity10.getString(StringResources.mapping_lands_upload_error_lack_spot, name));
                        return;
                    }
                    for (LandBean.RecordBean record : records) {
                        if (record.getPoints().isEmpty()) {
                            LandsActivity landsActivity11 = (LandsActivity) this.host;
                            landsActivity11.getKit().showLongToast(landsActivity11.getString(StringResources.mapping_lands_upload_error_empty_spot, name));
                            return;
                        }
                    }
                } else if (landType == LandEnum.CUSTOM.getType()) {
                    List<LandBean.RecordBean> records2 = landBean.getRecords();
                    if (!(records2 != null && !records2.isEmpty())) {
                        LandsActivity landsActivity12 = (LandsActivity) this.host;
                        landsActivity12.getKit().showLongToast(landsActivity12.getString(StringResources.mapping_lands_upload_error_lack_segment, name));
                        return;
                    }
                    for (LandBean.RecordBean record : records2) {
                        if (record.getPoints().isEmpty()) {
                            LandsActivity landsActivity13 = (LandsActivity) this.host;
                            landsActivity13.getKit().showLongToast(landsActivity13.getString(StringResources.mapping_lands_upload_error_empty_segment, name, record.getId()));
                            return;
                        }
                    }
                } else {
                    // Any landType other than these three stops the whole action.
                    LandsActivity landsActivity14 = (LandsActivity) this.host;
                    landsActivity14.getKit().showLongToast(landsActivity14.getString(StringResources.mapping_lands_upload_error_unknown_land_type));
                    return;
                }
            }
            // Reached only after every selected draft passed the checks above.
            LandsActivity landsActivity15 = (LandsActivity) this.host;
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            String string = landsActivity15.getString(StringResources.mapping_lands_uploading_land);
            MessageDialog createMessageDialog = dialogFactory.createMessageDialog(string);
            createMessageDialog.showDialog(landsActivity15.getSupportFragmentManager());
            BaseDiffAdapter baseDiffAdapter = landsActivity15.landsAdapter;
            // The selection is read again from the tracker instead of reusing the list validated
            // above.
            List<Integer> selectedPositions2 = baseDiffAdapter.tracker.getSelectedKeys();
            ArrayList<String> uids = new ArrayList<>();
            for (Integer position : selectedPositions2) {
                BaseDiffAdapter baseDiffAdapter2 = landsActivity15.landsAdapter;
                LandDraft landDraft3 = (LandDraft) baseDiffAdapter2.getItemOrNull(position.intValue());
                // Drafts with a null code are skipped, so uids can hold fewer entries than there
                // are selected positions.
                if (landDraft3 != null) {
                    String code = landDraft3.code;
                    if (code != null) {
                        uids.add(code);
                    }
                }
            }
            LandViewModel landViewModel = landsActivity15.landViewModel;
            // A new LiveData is made for each click and handed to the task, which runs off the
            // main thread on diskIO.
            androidx.lifecycle.MutableLiveData resultLiveData = new androidx.lifecycle.MutableLiveData<>();
            landViewModel.getSyncExecutor().diskIO.execute(new RemoveLandsTask(landViewModel, resultLiveData, uids));
            // Registering the observer after execute still works, because LiveData delivers its
            // latest value to a newly active observer. The observer is bound to the activity's
            // lifecycle and receives the dialog created above.
            resultLiveData.observe(landsActivity15, new LandsRequestObserver<>(landsActivity15, createMessageDialog));
            ((LandsActivity) this.host).hideMultiModeMenu();
        } else {
            // No selection: only a toast is shown, and the multi-select menu stays open.
            LandsActivity landsActivity17 = (LandsActivity) this.host;
            landsActivity17.getKit().showLongToast(landsActivity17.getString(StringResources.mapping_lands_upload_error_none_selected));
        }
    }

    public LandsActionListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
