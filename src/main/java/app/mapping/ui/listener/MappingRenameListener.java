package app.mapping.ui.listener;

import app.ui.dialog.InputDialog;
import land.edit.LandManager;

import com.ralranix.agri.mapping.ui.activity.MappingActivity;

public final class MappingRenameListener implements InputDialog.OnConfirmListener {
    public final MappingActivity activity;



    /**
     * Renames the land being edited, using the text as given, and notifies listeners; nothing
     * happens when no landManager is set.
     */
    @Override
    public void onConfirm(String text) {
        LandManager localManager = activity.getLandManager();
        if (localManager != null) {
            localManager.getLand().name = text;
            localManager.notifyListeners();
        }
    }

    public MappingRenameListener(MappingActivity activity) {
        this.activity = activity;
    }
}
