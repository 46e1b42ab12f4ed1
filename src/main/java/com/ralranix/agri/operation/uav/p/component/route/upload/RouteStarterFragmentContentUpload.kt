package com.ralranix.agri.operation.uav.p.component.route.upload

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.uav.resource.ColorRes
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.view.RingProgressBar

class RouteStarterFragmentContentUpload : BaseFragment() {

    private val adapter: MessageAdapter by lazy {
        MessageAdapter()
    }

    /**
     * Rows are TextViews built in code, with no layout inflated, 10sp and the title colour.
     */
    class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var messages: ArrayList<String> = ArrayList()

        inner class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView as TextView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            textView.textSize = 10f
            textView.setTextColor(parent.resources.getColor(ColorRes.p_uav_text_title))
            return MessageHolder(textView)

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            // The cast relies on every holder for this adapter coming from h, which always creates
            // a MessageHolder.
            val h = holder as MessageHolder
            h.textView.text = message
        }

        override fun getItemCount(): Int {
            return messages.size
        }
    }

    interface CancelListener {
        fun onCancel()
    }

    var cancelListener : CancelListener? = null

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_dialog_route_uploader
    }

    override fun onViewReady() {
        // Both close and cancel go to the same listener; with no listener set, taps do nothing.
        getView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener {
            cancelListener?.onCancel()
        }
        getView().findViewById<Button>(ResourceIds.btn_cancel).setOnClickListener {
            cancelListener?.onCancel()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        getView().findViewById<RingProgressBar>(ResourceIds.progressbar).setProgress(0)
        val ivError = getView().findViewById<ImageView>(ResourceIds.iv_error)
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        ivError.visibility = View.INVISIBLE

        val llm = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        llm.R1(true)
        getView().findViewById<RecyclerView>(ResourceIds.rv_progress).layoutManager = llm
        // The adapter is lazy and held by the fragment, so the same message list is reused if the
        // view is rebuilt.
        getView().findViewById<RecyclerView>(ResourceIds.rv_progress).adapter = adapter
    }

    fun setProgress(progress: Int) {
        // While S() is false, updates are dropped, not queued for later.
        if (!isAdded()) {
            return
        }
        if (J?.findViewById<RingProgressBar>(ResourceIds.progressbar) != null) {
            getView().findViewById<RingProgressBar>(ResourceIds.progressbar).setProgress(progress)
        }
    }

    fun setProgressText(text: String?) {
        if (!isAdded()) {
            return
        }
        if (J?.findViewById<RingProgressBar>(ResourceIds.progressbar) != null) {
            // A null text clears the label to an empty string.
            if (text == null) {
                getView().findViewById<RingProgressBar>(ResourceIds.progressbar).setText("")
            } else {
                getView().findViewById<RingProgressBar>(ResourceIds.progressbar).setText(text)
            }
        }
    }

    fun showError(message: String, detail: String? = null) {
        if (!isAdded()) {
            return
        }

        // The error and uploading groups are never both visible; showUploading switches back.
        getView().findViewById<ConstraintLayout>(ResourceIds.vg_error).visibility = View.VISIBLE
        getView().findViewById<ConstraintLayout>(ResourceIds.vg_uploading).visibility = View.GONE
        getView().findViewById<TextView>(ResourceIds.tv_error_message).text = message
    }

    fun showUploading(message: String) {
        if (!isAdded()) {
            return
        }
        getView().findViewById<ConstraintLayout>(ResourceIds.vg_error).visibility = View.GONE
        getView().findViewById<ConstraintLayout>(ResourceIds.vg_uploading).visibility = View.VISIBLE

        if (J?.findViewById<TextView>(ResourceIds.tv_message) != null) {
            getView().findViewById<TextView>(ResourceIds.tv_message).text = message
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
