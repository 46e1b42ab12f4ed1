/*
 * Fragment showing a SIM number and an APN details item that opens an APN dialog for the current
 * network index. ugv must be assigned before the item is clicked and simNumber before the view is
 * created, since each is read only at those points.
 */
package com.ralranix.agri.operation.ugv.r.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.ResUtils
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.ugv.dialog.apn.ApnSelectionListener
import app.ugv.dialog.apn.XLinkApnDialog as XLinkNetworkApnDialog
import app.ui.fragment2.KitFragment
import com.xa.kit.widget.item.TextSaoItem

class XLinkNetDetailsDialog : KitFragment() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var ugv: RugvDevice
    var selectedIndex = DEFAULT_MODE
    var simNumber: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When contentFrame is non-null, inflate attaches the layout to it and returns the frame
        // itself rather than the layout's root.
        this.contentView = inflater.inflate(LayoutIds.r_ugv_dialog_apn_net_details, this.contentFrame)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setTitle2(ResUtils.getString(StringResources.r_ugv_apn_detail_title))

        this.requireView().findViewById<TextSaoItem>(ViewIds.apn_details).onClickAction = {
            selectedIndex.let { index ->
                val apnDialog = XLinkNetworkApnDialog().also { dialog ->
                    dialog.setFullScreen(true)
                    dialog.networkId = index
                    dialog.ugvDevice = ugv
                    dialog.callback = ApnSelectionListener(this, index, dialog)
                }
                try {
                    apnDialog.show(getChildFragmentManager(), "DIALOG")
                } catch (e: IllegalStateException) {
                    // showing may fail once the fragment state is saved
                }
            }
        }

        // Set once here; assigning simNumber afterwards does not update the shown text.
        this.requireView().findViewById<TextSaoItem>(ViewIds.sim_tv).setText(simNumber)
    }

}
