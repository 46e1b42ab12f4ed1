/*
 * Shows one granule's name with four action buttons and passes the user's choice to the host
 * through onResult. granule and operation must be set before the view is set up, since setupView
 * and the listeners read them.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.ui.fragment.BaseLayoutFragment
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2

class GranuleSheetDialog : BaseLayoutFragment() {
    lateinit var granule:SpreadCalibrationV2.GranuleConfig
    lateinit var operation: SpreadCommandOperation
    /**
     * Receives 0 after a successful use, 1 for calibration and 3 for modify; when null, these
     * results are dropped.
     */
    var onResult:((Int)->Unit)? = null
    override fun getLayoutResId(): Int {
        return LayoutIds.p_uav_dialog_spread_granule
    }

    override fun afterViewSetup() {
        // Each listener holds this dialog and reads its granule, operation and onResult only when
        // clicked.
        requireView().findViewById<ImageButton>(ResourceIds.btn_use).setOnClickListener(UseListener(this))
        requireView().findViewById<ImageButton>(ResourceIds.btn_calibration)
            .setOnClickListener(GranuleSheetClickListener(0, this))
        requireView().findViewById<ImageButton>(ResourceIds.btn_remove)
            .setOnClickListener(GranuleSheetClickListener(1, this))
        requireView().findViewById<ImageButton>(ResourceIds.btn_modify)
            .setOnClickListener(GranuleSheetClickListener(2, this))
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(ResourceIds.tv_name).text = granule.name
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
