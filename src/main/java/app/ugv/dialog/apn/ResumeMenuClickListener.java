/*
 * Handles a menu selection by asking the control board fragment to resume the vehicle's task when
 * the chosen item is the continue entry. The fragment and device are fixed when the listener is
 * built.
 */
package app.ugv.dialog.apn;

import app.common.ResUtils;
import app.menu.MenuDialogFragment;
import app.menu.MenuItem;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.ugv.r.common.ui.RUGVControlBoardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeMenuClickListener implements MenuDialogFragment.OnMenuItemSelectedListener {
    public final RUGVControlBoardFragment fragment;
    public final RugvDevice ugv;

    public ResumeMenuClickListener(RUGVControlBoardFragment rUGVControlBoardFragment, RugvDevice rugvDevice) {
        this.fragment = rUGVControlBoardFragment;
        this.ugv = rugvDevice;
    }

    @Override
    public void onItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // The item is recognised by comparing its title with the localized string, so the menu
        // must build that item from the same resource; every other item is ignored.
        if (Intrinsics.areEqual(menuItem.title, ResUtils.getString(StringResources.r_ugv_common_continue_fly))) {
            this.fragment.resumeTask(this.ugv);
        }
    }
}
