package com.ralranix.agri.operation.ui.fragment

import app.common.rstr
import com.xa.kit.widget.xrtk.station.LoadingFrameLayout
import com.ralranix.agri.operation.R

internal class SyncLandsProgressHandler(
    private val fragment: ContractFieldFragment
) : (Long) -> Unit {
    override fun invoke(progress: Long) {
        // The view lookup below may return null; this progress update is then dropped.
        val message = R.string.operation_landlist_refresh_progress.rstr(progress)

        (fragment.findCachedViewById(R.id.vg_loading) as LoadingFrameLayout?)?.setMessage(
            message
        )
    }
}
