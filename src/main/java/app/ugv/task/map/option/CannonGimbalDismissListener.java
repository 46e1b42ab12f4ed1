/*
 * Supplies a dismiss listener for CannonGimbalOptionDialog whose onDismiss does nothing.
 */
package app.ugv.task.map.option;

import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CannonGimbalOptionDialog;

public final class CannonGimbalDismissListener implements CannonGimbalOptionDialog.DismissListener {
    @Override
    public void onDismiss() {
    }
}
