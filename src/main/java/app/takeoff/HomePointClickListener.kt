package app.takeoff

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget
import com.ralranix.agri.operation.uav.p.component.uav.mission.HomePointBottomSheetDialog

internal class HomePointClickListener(
    private val dialog: HomePointBottomSheetDialog
) : BaseQuickAdapter.OnItemClickListener {

    /**
     * Casts fail unless the adapter is a TargetAdapter. Selection is marked first; a null
     * item throws only when a listener is set.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, position: Int) {
        (adapter as HomePointBottomSheetDialog.TargetAdapter).apply {
            setSelected(position, true)
            val target = getItem(position) as HomePointTarget?
            dialog.listener?.onTargetSelected(position, target!!)
        }
    }
}
