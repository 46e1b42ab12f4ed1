/*
 * Progress callback that formats the Long into operation_landlist_refresh_progress and sets the
 * result as the message of vg_loading, cast to LoadingFrameLayout. A null view is skipped.
 */
package com.ralranix.agri.operation.ui.fragment

import kotlinx.android.synthetic.main.operation_fragment_contract_field.*
import com.xa.kit.widget.xrtk.station.LoadingFrameLayout
import com.ralranix.agri.operation.R

internal class SyncLandsProgressHandler(
    private val fragment: ContractFieldFragment
) : (Long) -> Unit {
    override fun invoke(progress: Long) {
        val message = fragment.getString(R.string.operation_landlist_refresh_progress, progress)

        (fragment.vg_loading as LoadingFrameLayout?)?.setMessage(
            message
        )
    }
}
