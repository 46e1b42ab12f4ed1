/*
 * Opens the detail sheet for a tapped granule in the manager dialog's list. The item at the tapped
 * position is read from the dialog's adapter and cast to a granule config. A new
 * GranuleSheetDialog receives that config, the dialog's command operation and a MoreOptionAction
 * bound to the dialog and the granule. The sheet is then shown through the manager dialog's child
 * fragment manager. If the operation has not been set, the sheet is never shown.
 */
package app.uav.spread.ui;

import android.view.View;

import app.recycler.widget.ItemClickListener;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.GranuleSheetDialog;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadGranuleManagerDialog;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.MoreOptionAction;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GranuleItemClickListener extends ItemClickListener {
    public final SpreadGranuleManagerDialog dialog;

    public GranuleItemClickListener(SpreadGranuleManagerDialog spreadGranuleManagerDialog) {
        this.dialog = spreadGranuleManagerDialog;
    }

    @Override // app.recycler.widget.ItemClickListener
    public void onItemClick(View view, int i) {
        SpreadGranuleManagerDialog spreadGranuleManagerDialog = this.dialog;
        Object item = spreadGranuleManagerDialog.mAdapter.getItem(i);
        // A null item at this position throws here, before any sheet is created.
        Intrinsics.checkNotNull(item);
        SpreadCalibrationV2.GranuleConfig granuleConfig = (SpreadCalibrationV2.GranuleConfig) item;
        Objects.requireNonNull(spreadGranuleManagerDialog);
        GranuleSheetDialog granuleSheetDialog = new GranuleSheetDialog();
        Intrinsics.checkNotNullParameter(granuleConfig, "<set-?>");
        granuleSheetDialog.granule = granuleConfig;
        SpreadCommandOperation spreadCommandOperation = spreadGranuleManagerDialog.operation;
        if (spreadCommandOperation != null) {
            Intrinsics.checkNotNullParameter(spreadCommandOperation, "<set-?>");
            granuleSheetDialog.operation = spreadCommandOperation;
            // The result handler is bound to both the manager dialog and this particular granule,
            // so each tap gets its own action.
            granuleSheetDialog.setOnResult(new MoreOptionAction(spreadGranuleManagerDialog, granuleConfig));
            granuleSheetDialog.showSafely(spreadGranuleManagerDialog.getChildFragmentManager());
            return;
        }
        // A null operation raises Kotlin's UninitializedPropertyAccessException, so the throw
        // below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("operation");
        throw null;
    }
}
