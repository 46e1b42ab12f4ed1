/*
 * Serves clicks for several views from one listener class: kind picks the handler, and target is
 * cast to the activity for each handler. Kinds 0 and 2 open the RcDetailDialog, 1 closes the start
 * drawer, 3 shows the contract dialog and 4 opens the contract field screen; any other kind
 * throws.
 */
package com.ralranix.agri.operation.ui.activity

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.rc.detail.ui.RcDataHolder
import app.rc.detail.ui.RcDetailDialog
import app.registry.ModuleRegistry
import app.resources.ViewIds
import app.operation.home.callback.ContractSelectHandler
import com.ralranix.agri.operation.ui.dialog.ContractDialog
import com.ralranix.agri.operation.ui.fragment.ContractFieldFragment

/**
 * For kinds 0 to 4, target must be an OperationHomeActivity, or the cast throws a
 * ClassCastException on click.
 */
internal class OnClickDispatcher(private val kind: Int, private val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        return when (kind) {
            0 -> openRcDetail(target as OperationHomeActivity)
            1 -> (target as OperationHomeActivity)
                .findViewById<DrawerLayout>(ViewIds.drawer_layout_operation_home)
                .closeDrawer(GravityCompat.START)
            2 -> openRcDetail(target as OperationHomeActivity)
            3 -> showContractDialog(target as OperationHomeActivity)
            4 -> openContractField(target as OperationHomeActivity)
            else -> throw NullPointerException()
        }
    }

    private fun openRcDetail(activity: OperationHomeActivity) {
        val holder = ModuleRegistry.getSessionManager().currentTask
        // No dialog opens while there is no local session.
        if (holder != null) {
            // The data is read from RcDataHolder.rcData at click time.
            val dialog = RcDetailDialog.newInstance(holder, RcDataHolder.rcData)
            try {
                // show throws IllegalStateException once the activity's state is saved; the click
                // then ends without a dialog.
                dialog.show(activity.supportFragmentManager, "DIALOG")
            } catch (e: IllegalStateException) {
            }
        }
    }

    private fun showContractDialog(activity: OperationHomeActivity) {
        val dialog = ContractDialog()
        // The listener is attached before show, so it is in place when the dialog reports a
        // choice.
        dialog.selectListener = ContractSelectHandler(activity)
        try {
            dialog.show(activity.supportFragmentManager, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }

    private fun openContractField(activity: OperationHomeActivity) {
        val fragment = activity.navigator.findFragmentByTag(ContractFieldFragment::class.java.simpleName)
        // The screen opens only when no fragment with that tag exists or it is not added, so a
        // second copy is not stacked.
        if (fragment == null || !fragment.isAdded) {
            activity.showContractFieldFragment()
        }
    }
}
