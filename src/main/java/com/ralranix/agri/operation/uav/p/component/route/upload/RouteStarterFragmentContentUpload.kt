/*
 * Shows route upload state in a dialog layout made of a ring progress bar with a text label, a
 * message list, and an error panel that takes turns with the uploading panel. The host pushes
 * state through setProgress, setProgressText, showUploading and showError. Each of these returns
 * early while the fragment is not added. Close and cancel taps are reported through
 * cancelListener. Views are found by id on every call rather than kept in fields.
 */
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
import com.ralranix.agri.operation.ugv.r.common.widget.RingProgressBar

class RouteStarterFragmentContentUpload : BaseFragment() {

    /**
     * Built lazily on first access, which happens in initView.
     */
    private val adapter: MessageAdapter by lazy {
        MessageAdapter()
    }

    class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Read directly by getItemCount and onBindViewHolder, so a caller that changes it must
         * notify the adapter itself before rows update.
         */
        var messages: ArrayList<String> = ArrayList()

        inner class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView as TextView
        }

        /**
         * Each row is a bare TextView with 10sp text in the title color, and the view type is
         * ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            textView.textSize = 10f
            textView.setTextColor(parent.resources.getColor(ColorRes.p_uav_text_title))
            return MessageHolder(textView)

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            // The cast holds because onCreateViewHolder returns a MessageHolder for every view
            // type.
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

    /**
     * The close icon and the cancel button both lead to the same onCancel; with no listener set, a
     * tap does nothing.
     */
    override fun onViewReady() {
        requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener {
            cancelListener?.onCancel()
        }
        requireView().findViewById<Button>(ResourceIds.btn_cancel).setOnClickListener {
            cancelListener?.onCancel()
        }
    }

    /**
     * Resets the ring to 0 and hides the error icon; INVISIBLE keeps the icon's space in the
     * layout.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RingProgressBar>(ResourceIds.progressbar).setProgress(0)
        val ivError = requireView().findViewById<ImageView>(ResourceIds.iv_error)
        ivError.visibility = View.INVISIBLE

        val llm = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        // With reverseLayout, index 0 sits at the bottom and later entries stack above it.
        llm.reverseLayout = true
        requireView().findViewById<RecyclerView>(ResourceIds.rv_progress).layoutManager = llm
        requireView().findViewById<RecyclerView>(ResourceIds.rv_progress).adapter = adapter
    }

    fun setProgress(progress: Int) {
        // While isAdded() is false, updates are dropped, not queued for later.
        if (!isAdded()) {
            return
        }
        // Checking view first avoids calling requireView when the fragment is added but has no
        // view, where requireView would throw.
        if (view?.findViewById<RingProgressBar>(ResourceIds.progressbar) != null) {
            requireView().findViewById<RingProgressBar>(ResourceIds.progressbar).setProgress(progress)
        }
    }

    fun setProgressText(text: String?) {
        if (!isAdded()) {
            return
        }
        if (view?.findViewById<RingProgressBar>(ResourceIds.progressbar) != null) {
            // A null text clears the label instead of leaving the previous one showing.
            if (text == null) {
                requireView().findViewById<RingProgressBar>(ResourceIds.progressbar).setText("")
            } else {
                requireView().findViewById<RingProgressBar>(ResourceIds.progressbar).setText(text)
            }
        }
    }

    /**
     * Hides the uploading panel rather than resetting it, so the progress values stay as last set
     * and reappear on the next showUploading.
     */
    fun showError(message: String, detail: String? = null) {
        if (!isAdded()) {
            return
        }

        requireView().findViewById<ConstraintLayout>(ResourceIds.vg_error).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(ResourceIds.vg_uploading).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.tv_error_message).text = message
    }

    /**
     * Reverses showError, and writes the message only when tv_message exists in the inflated
     * layout.
     */
    fun showUploading(message: String) {
        if (!isAdded()) {
            return
        }
        requireView().findViewById<ConstraintLayout>(ResourceIds.vg_error).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ResourceIds.vg_uploading).visibility = View.VISIBLE

        if (view?.findViewById<TextView>(ResourceIds.tv_message) != null) {
            requireView().findViewById<TextView>(ResourceIds.tv_message).text = message
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
