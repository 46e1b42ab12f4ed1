/*
 * Reports an RTK point recording inside fragment.runWhenAlive: it ends the dialog's loading state
 * and logs the intersection, success or failure text, chosen the same way as in
 * HMapRecordSuccessCallback.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.device.model2.DeviceStateHolder
import app.resource.StringResources
import app.ui.dialog.MessageDialog
import com.ralranix.agri.mapping.model.CrossPoint
import com.xaircraft.support.geo.LatLng

class RtkRecordSuccessCallback(val fragment: SurveyNoSprayFragment, val loadingDialogFragment: MessageDialog) : (Boolean) -> Unit {
    override fun invoke(isOk: Boolean) {
        fragment.runWhenAlive {
            loadingDialogFragment.setLoading(false, false)
            if (isOk) {
                val crossPoints = fragment.presenter?.land?.crossPoints ?: arrayListOf<CrossPoint>()
                if (crossPoints.size > 0) {
                    fragment.kit.logInfo(fragment.getString(StringResources.mapping_survey_error_boundary_intersection))
                } else {
                    fragment.kit.logInfo(fragment.getString(StringResources.mapping_survey_record_no_spray_point_voice))
                }
            } else {
                fragment.kit.logInfo(fragment.getString(StringResources.mapping_survey_recording_no_spray_fail_voice))
            }
            // Whatever isOk is, the map then moves to the device state's statusI as latitude and
            // statusH as longitude.
            val mStatus = DeviceStateHolder.INSTANCE.state.statusBlock
            fragment.map.zoomController.moveTo(LatLng(mStatus.statusI, mStatus.statusH))
        }
    }
}
