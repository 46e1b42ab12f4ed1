/*
 * Handles a successful contract deletion by dismissing the loading dialog and restarting
 * pull-to-refresh, which ContractDialog's refresh delegate answers with a sync and reload. The
 * Boolean result is ignored.
 */
package com.ralranix.agri.operation.ui.dialog

import app.resources.ViewIds
import app.ui.dialog.MessageDialog
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

class DeleteContractSuccessHandler(
    private val dialog: ContractDialog,
    private val loading: MessageDialog
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        dialog.runWhenAlive {
            loading.dismiss()
            dialog
                .requireView()
                .findViewById<BGARefreshLayout>(ViewIds.rover_vg_contracts_refresh)
                .beginRefreshing()
        }
    }
}
