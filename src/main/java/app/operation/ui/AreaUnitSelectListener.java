/*
 * Handles a pick in the area-unit list dialog. The picked unit's id is saved as the default in
 * private preferences, the units are reloaded, and the settings item label is refreshed. After a
 * short delay the current activity is finished and the home activity is started again. The list
 * position passed in indexes the adapter's items, so the adapter must be the one that fed the
 * dialog.
 */
package app.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.ui.dialog.list.DialogListAdapter;
import app.resources.ViewIds;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.dialog.SettingDialog;

import java.util.Objects;

public final class AreaUnitSelectListener extends DialogListener {

    public final SettingDialog dialog;
    public final DialogListAdapter<?> adapter;

    public AreaUnitSelectListener(SettingDialog dialog, DialogListAdapter<?> adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onExtraAction(SupportDialogFragment rawDialog, int id) {
        // The id argument is a list position; a null item at that position means nothing is saved.
        AreaUnit unit = (AreaUnit) adapter.items.get(id);
        if (unit != null) {
            Context context = dialog.getContext();
            String unitId = unit.id;
            // Either null throws NullPointerException with the given message before any preference
            // is written.
            Objects.requireNonNull(unitId, "unitId");
            Objects.requireNonNull(context, "No Context");
            // Store the chosen unit as the user's default area unit
            context.getSharedPreferences("pref_unit_AREA", Context.MODE_PRIVATE).edit().putString("default", unitId)
                    .putBoolean("custom", true).apply();
            // The stored unit is loaded first, so the label shows the unit just picked.
            AreaUnits.load(dialog.requireContext());
            TextSaoItem areaItem = (TextSaoItem) dialog.findItemView(ViewIds.btn_area_unit);
            String label = AreaUnits.getDefault().getLabel();
            areaItem.setText(label);
            // After 200 ms the activity, if still attached, is finished and the home activity is
            // started with FLAG_ACTIVITY_NEW_TASK.
            dialog.getKit().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Activity activity = AreaUnitSelectListener.this.dialog.getActivity();
                    if (activity != null) {
                        activity.finish();
                        Intent intent = new Intent(activity, OperationHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            }, 200L);
        }

    }
}
