/*
 * Each time onChecked fires, this calls loadData() on the granule manager dialog it was built
 * with.
 */
package app.uav.spread.ui;

import app.ui.callback.CheckedListener;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadGranuleManagerDialog;

public final class GranuleRefreshCallback implements CheckedListener {
    public final SpreadGranuleManagerDialog dialog;

    public GranuleRefreshCallback(SpreadGranuleManagerDialog spreadGranuleManagerDialog) {
        this.dialog = spreadGranuleManagerDialog;
    }

    @Override // app.ui.callback.CheckedListener
    public final void onChecked() {
        this.dialog.loadData();
    }
}
