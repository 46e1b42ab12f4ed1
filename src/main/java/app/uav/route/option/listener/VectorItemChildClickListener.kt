/*
 * Handles taps on child views of a row in the vector route range list. A tap on the swap button
 * flips the row path's swap flag and toggles that path's entry in the dialog's checked set. It
 * then redraws the row and calls the dialog's change listener.
 */
package app.uav.route.option.listener

import android.view.View
import app.route.build.VectorRouteBuilder
import app.uav.resource.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteRangeOptionDialog

class VectorItemChildClickListener(private val dialog: VectorRouteRangeOptionDialog) : BaseQuickAdapter.OnItemChildClickListener{

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {

        // The adapter passed in must be the dialog's RouteRangeAdapter, or the cast throws.
        val queueAdapter =   adapter as VectorRouteRangeOptionDialog.RouteRangeAdapter
        val item = queueAdapter.getItem(position) as VectorRouteBuilder.VectorPath?

        if (item == null)  return
        when (view.id) {

            ResourceIds.btn_item_vector_swap -> {
                item.swap = !item.swap
                // Row positions map to path indexes through selectedIndexes. checkedPositions is
                // keyed by that path index, not by the row position.
                val selectedIndex = dialog.option.selectedIndexes[position]
                // An unchecked index gets a true entry and a checked one is removed, so only
                // checked indexes hold entries.
                if (!dialog.checkedPositions[selectedIndex])
                    dialog.checkedPositions.put(selectedIndex, true)
                else
                    dialog.checkedPositions.delete(selectedIndex)
                dialog.queueAdapter.notifyItemRangeChanged(position, 1, null)
                dialog.onChangeListener.invoke()
            }
        }
    }

}
