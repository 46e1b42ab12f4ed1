package com.ralranix.agri.operation.ui.fragment

import com.xa.kit.widget.xrtk.station.LoadingFrameLayout
import com.ralranix.agri.operation.R
import k0.a0.u

internal class SyncLandsStartedHandler(
    private val fragment: ContractFieldFragment
) : (Boolean) -> Unit {
    /**
     * The success flag is not read; the loading view is shown and lands reload either way.
     */
    override fun invoke(success: Boolean) {
        u.l1(fragment) {
            (fragment.findCachedViewById(R.id.vg_loading) as LoadingFrameLayout).show()

            fragment.loadLand()
        }
    }
}
