package com.ralranix.agri.operation.ui.fragment

import com.xa.kit.widget.xrtk.station.LoadingFrameLayout
import com.ralranix.agri.operation.R
import support.ext.uiEx
import kotlinx.android.synthetic.main.operation_fragment_contract_field.*
internal class SyncLandsStartedHandler(
    private val fragment: ContractFieldFragment
) : (Boolean) -> Unit {
    /**
     * The success flag is not read; the loading view hides and lands reload either way.
     */
    override fun invoke(success: Boolean) {
        fragment.uiEx {
            fragment.vg_loading.showContent()

            ContractFieldFragment.loadLand(fragment)
        }
    }
}
