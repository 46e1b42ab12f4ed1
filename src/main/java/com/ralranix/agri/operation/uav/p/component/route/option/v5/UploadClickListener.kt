/*
 * Click handler that shows a yes/no dialog with a warning icon, asking whether to upload the
 * route. Only a yes answer goes on to vector.showUpLoadDialog.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import app.uav.resource.DrawableIds
import app.uav.resource.StringResources
import com.ralranix.agri.base.widget.dialog.YesNoDialog

internal class UploadClickListener(
    vector: RoutePlanningContentVector
) : View.OnClickListener {
    private val vector: RoutePlanningContentVector
    override fun onClick(v: View?) {
        YesNoDialog().apply {
            iconResId = DrawableIds.base_ic_status_warning_large
            messageId = StringResources.p_uav_whether_to_upload_the_route
            yesTextId = StringResources.p_uav_Confirm
            yesCallback = {
                vector.showUpLoadDialog()
            }
            // Cancel has no callback assigned here, so it triggers nothing beyond the dialog's own
            // handling.
            noTextId = StringResources.p_uav_common_btn_cancel
        }.showDialog(vector.fragmentManager)
    }

    init {
        this.vector = vector
    }
}
