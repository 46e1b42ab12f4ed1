package com.ralranix.agri.operation.ui.fragment

import com.xa.kit.widget.xrtk.station.LoadingFrameLayout
import com.ralranix.agri.operation.R
import support.ext.uiEx
internal class SyncLandsStartedHandler(
    private val fragment: ContractFieldFragment
) : (Boolean) -> Unit {
    /**
     * The success flag is not read; the loading view is shown and lands reload either way.
     */
    override fun invoke(success: Boolean) {
        fragment.uiEx {
            (fragment.findCachedViewById(R.id.vg_loading) as LoadingFrameLayout).show()

            fragment.loadLand()
        }
    }
}
