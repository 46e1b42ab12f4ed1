package com.xa.kit.widget.rc

import android.os.Bundle
import android.view.View
import app.rc.detail.ui.RcDataHolder
import app.resources5.ViewIds
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions
import com.xa.kit.widget.item.ButtonSaoItem

/**
 * The RC detail page of the ACS2 controllers (version categories 21 and 30, RcDetailDialog): the ACS page's rows,
 * its option button opening the ACS2 options (ACS2OptionDialog) as the ACS page opens the ACS ones.
 */
class RCDetailACS2Fragment : RCDetailACSFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ButtonSaoItem>(ViewIds.btn_option).setClickAction {
            val dialog = ACS2OptionDialog()
            dialog.session = session
            dialog.acsContext = ACS2OptionDialog.AcsContext(RcDataHolder.rcData, RCFlightOptions(), RCSprayOptions())
            try {
                dialog.show(requireFragmentManager(), "DIALOG")
            } catch (e: IllegalStateException) {
            }
        }
    }
}
