/*
 * Handles the choice of a base-station datum source: after dismissing the status fragment's
 * benchmark dialog, it opens a dialog or starts a request according to the datum's type. High
 * precision needs the device stats to pass a position check before BaseSourceHighDialog opens,
 * else an error dialog is shown. Manual input opens a dialog whose apply pops the status
 * fragment's back stack, and low precision calls lowApply with handlers that log the result. A
 * datum of any other type is only followed by the dismissal.
 */
package com.ralranix.agri.galratra.ui.fragment

import androidx.fragment.app.FragmentManager
import app.resources.strings.StringResources
import app.rtk.config.RtkHolder
import app.ralreto.dialog.CollectionDatumBase
import app.ralreto.dialog.HighPrecisionDatum
import app.ralreto.dialog.HighSamplingCorsDatum
import app.ralreto.dialog.InputDatum
import app.ralreto.dialog.LowPrecisionCollectionDatum
import app.ralreto.status.StatusFragment
import app.ui.dialog.DialogFactory
import com.ralranix.agri.galratra.ui.dialog.BaseSourceCorsDialog
import com.ralranix.agri.galratra.ui.dialog.BaseSourceHighDialog
import com.ralranix.agri.galratra.ui.dialog.BaseSourceManualDialog
import com.xaircraft.support.geo.LatLng

class BaseSourceDatumAction(private val statusFragment: StatusFragment, private val fragmentManager: FragmentManager) : (CollectionDatumBase) -> Unit {

    override fun invoke(datum: CollectionDatumBase) {
        statusFragment.benchmarkDialog?.dismiss()
        when (datum) {
            is HighPrecisionDatum -> {
                val stats = RtkHolder.device.stats
                // A usable position needs a fix, enough satellites and a non-zero coordinate
                if (stats.retries >= 1 && stats.timeouts > 6 && (!(Math.abs(stats.maxValue) < 0.0000001) || !(Math.abs(RtkHolder.device.stats.minValue) < 0.0000001))) {
                    BaseSourceHighDialog().apply {
                        currentStationId = RtkHolder.device.mode
                        localPosition = LatLng(RtkHolder.device.stats.maxValue, RtkHolder.device.stats.minValue)
                    }.showSafely(fragmentManager)
                } else {
                    DialogFactory.INSTANCE.createErrorById(0).apply {
                        setMessage(statusFragment.getString(StringResources.galratra_device_nolocation))
                    }.showDialog(fragmentManager)
                }
            }
            is HighSamplingCorsDatum -> {
                BaseSourceCorsDialog().showSafely(fragmentManager)
            }
            is LowPrecisionCollectionDatum -> {
                statusFragment.applyLogic.lowApply(LowApplyFailureHandler(statusFragment),LowApplySuccessHandler(statusFragment))
            }
            is InputDatum -> {
                BaseSourceManualDialog().apply { onApplied = BaseSourceManualAction(statusFragment) }.showSafely(fragmentManager)
            }
        }
    }

}
