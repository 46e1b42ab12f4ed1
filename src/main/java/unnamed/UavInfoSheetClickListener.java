/*
 * Opens one of six UAV info dialogs from a StatusPanel, chosen by kind: 0 GNSS sheet, 1 route
 * options, 2 height, 3 battery, 4 spray sheet, 5 spread system. Each case reads the panel's
 * current UAV at tap time and does nothing if it is null. Otherwise it shows a new dialog bound to
 * that UAV, but only when StatusPanel.isInfoDialogShown returns false. All six use the panel's
 * single infoDialogTag and the same stored fragment manager.
 */
package unnamed;

import android.view.View;

import app.uav.model.Uav;
import app.uav.route.detail.StatusPanel;
import app.uav.detail.fragment.BatteryInfoFragment;
import app.uav.detail.fragment.HeightInfoFragment;
import app.uav.detail.fragment.RouteOptionFragment;
import app.uav.detail.fragment.SpreadSystemFragment;

import com.ralranix.agri.operation.uav.p.component.uav.bottomsheet.InfoBottomSheetUavGNSS;
import com.ralranix.agri.operation.uav.p.component.uav.bottomsheet.InfoBottomSheetUavSpray;

public final class UavInfoSheetClickListener implements View.OnClickListener {
    /**
     * Selects the dialog; kinds 0 through 5 are handled.
     */
    public final int kind;
    public final Object owner;
    /**
     * owner must be a StatusPanel and fragmentManager a androidx.fragment.app.FragmentManager for every kind; otherwise onClick
     * fails with a ClassCastException, not at construction.
     */
    public final Object fragmentManager;

    @Override
    public void onClick(android.view.View v) {
        switch (this.kind) {
            case 0: {
                // The UAV is read from the panel on each click, so a uav set on the panel after
                // this listener is built is still picked up.
                StatusPanel panel = (StatusPanel)this.owner;
                Uav uav = panel.uav;
                if (uav != null) {
                    // Checked on each tap. When it returns true, the tap is dropped and no dialog
                    // object is created.
                    if (!StatusPanel.isInfoDialogShown(panel)) {
                        InfoBottomSheetUavGNSS sheet = new InfoBottomSheetUavGNSS();
                        sheet.setUav(uav);
                        // Hands the sheet to the stored manager under infoDialogTag; every kind
                        // uses this same tag.
                        sheet.show((androidx.fragment.app.FragmentManager)this.fragmentManager, ((StatusPanel)this.owner).infoDialogTag);
                    }
                }
                break;
            }
            case 1: {
                StatusPanel panel = (StatusPanel)this.owner;
                Uav uav = panel.uav;
                if (uav != null) {
                    if (!StatusPanel.isInfoDialogShown(panel)) {
                        // Same steps as kind 0 with a RouteOptionFragment. Kinds 1, 2, 3 and 5 use
                        // fragments and kinds 0 and 4 use bottom sheets, but all get the UAV
                        // through setUav before show().
                        RouteOptionFragment fragment = new RouteOptionFragment();
                        fragment.setUav(uav);
                        fragment.show((androidx.fragment.app.FragmentManager)this.fragmentManager, ((StatusPanel)this.owner).infoDialogTag);
                    }
                }
                break;
            }
            case 2: {
                StatusPanel panel = (StatusPanel)this.owner;
                Uav uav = panel.uav;
                if (uav != null) {
                    if (!StatusPanel.isInfoDialogShown(panel)) {
                        HeightInfoFragment fragment = new HeightInfoFragment();
                        fragment.setUav(uav);
                        fragment.show((androidx.fragment.app.FragmentManager)this.fragmentManager, ((StatusPanel)this.owner).infoDialogTag);
                    }
                }
                break;
            }
            case 3: {
                StatusPanel panel = (StatusPanel)this.owner;
                Uav uav = panel.uav;
                if (uav != null) {
                    if (!StatusPanel.isInfoDialogShown(panel)) {
                        BatteryInfoFragment fragment = new BatteryInfoFragment();
                        fragment.setUav(uav);
                        fragment.show((androidx.fragment.app.FragmentManager)this.fragmentManager, ((StatusPanel)this.owner).infoDialogTag);
                    }
                }
                break;
            }
            case 4: {
                StatusPanel panel = (StatusPanel)this.owner;
                Uav uav = panel.uav;
                if (uav != null) {
                    if (!StatusPanel.isInfoDialogShown(panel)) {
                        InfoBottomSheetUavSpray sheet = new InfoBottomSheetUavSpray();
                        sheet.setUav(uav);
                        sheet.show((androidx.fragment.app.FragmentManager)this.fragmentManager, ((StatusPanel)this.owner).infoDialogTag);
                    }
                }
                break;
            }
            case 5: {
                StatusPanel panel = (StatusPanel)this.owner;
                Uav uav = panel.uav;
                if (uav != null) {
                    if (!StatusPanel.isInfoDialogShown(panel)) {
                        SpreadSystemFragment fragment = new SpreadSystemFragment();
                        fragment.setUav(uav);
                        fragment.show((androidx.fragment.app.FragmentManager)this.fragmentManager, ((StatusPanel)this.owner).infoDialogTag);
                    }
                }
                break;
            }
            // Any kind outside 0 to 5 throws a NullPointerException on click.
            default: {
                throw null;
            }
        }
    }

    /**
     * Stores the three arguments unchecked; casts happen only in onClick.
     */
    public UavInfoSheetClickListener(int kind, Object owner, Object fragmentManager) {
        this.kind = kind;
        this.owner = owner;
        this.fragmentManager = fragmentManager;
    }
}
