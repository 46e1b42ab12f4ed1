/*
 * On menu selection, reads the chosen item's tag as DeviceTaskData and hands it to the stored
 * callback. A null tag does nothing. Any other tag type throws a ClassCastException at the cast,
 * so menus using this listener must tag items only with DeviceTaskData.
 */
package app.ugv.task.map;

import app.menu.MenuDialogFragment;
import app.menu.MenuItem;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceTaskSelectListener implements MenuDialogFragment.OnMenuItemSelectedListener {
    public final Function1 callback;

    public DeviceTaskSelectListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public void onItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        DeviceTaskData deviceTaskData = (DeviceTaskData) menuItem.getTag();
        if (deviceTaskData != null) {
            this.callback.invoke(deviceTaskData);
        }
    }
}
