/*
 * Shows a full-width popup with two buttons that report to an optional listener and then dismiss
 * it. The height is derived from two dimensions, and one click handler class routes by an action
 * code; a tap on the background also closes the popup.
 */
package app.mapping.landfilter

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.util.ContextHelper

class LandFilterPopup(context: Context) : PopupWindow(context) {
    val helper = ContextHelper(context)
    var listener:OnFilterListener?=null
    init {
        val contentView = LayoutInflater.from(helper.context).inflate(LayoutRes.mapping_layout_popup_lands_filter,null)
        // A background is set together with isOutsideTouchable so that touches outside the popup
        // can dismiss it.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        val wm = helper.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = android.graphics.Point()
        wm.defaultDisplay.getSize(size)
        val w = size.x
        // Height is the open lands content height minus one button height, both read as dimensions
        // and truncated to Int.
        val h = helper.getDimension2(DimenRes.mapping_lands_content_height_open).toInt() - helper.getDimension2(DimenRes.mapping_button_height).toInt()
        width = w
        height = h
        setContentView(contentView)
        val createBtn = contentView.findViewById<Button>(ResourceIds.mapping_btn_land_filter_create_at)
        val modifyBtn = contentView.findViewById<Button>(ResourceIds.mapping_btn_land_filter_modify_at)
        createBtn.setOnClickListener(ClickHandler(0,this))
        modifyBtn.setOnClickListener(ClickHandler(1,this))
        // Action 0 goes to the create button and action 1 to the modify button.
        contentView.setOnClickListener(ClickHandler(2,this))

    }

    // 0: create button, 1: modify button, 2: tap on the background
    private class ClickHandler(private val action:Int,private val popup:LandFilterPopup):View.OnClickListener{
        override fun onClick(v: View?) {
            when(action){
                // A background tap only falls through to the dismiss below, without notifying the
                // listener.
                2->{

                }
                0->{
                    // The create button reports onCancel, and the modify button below reports
                    // onConfirm.
                    this.popup.listener?.onCancel()
                }
                1->{
                    this.popup.listener?.onConfirm()
                }
                else -> throw NullPointerException()
            }
            // Every handled action closes the popup, whether or not a listener is set.
            this.popup.dismiss()

        }
    }

    interface OnFilterListener{

        fun onConfirm()

        fun onCancel()
    }
}
