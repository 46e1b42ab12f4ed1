/*
 * Shows a bottom sheet that reports a route upload. It has a ring progress bar, an uploading panel
 * with a message and a message list, and an error panel that takes the place of the uploading
 * panel. initHeader resets the ring to zero, makes the sheet non-cancelable, hides the error icon
 * and attaches the message list. initBody sends both the close and cancel buttons to
 * cancelListener. Callers then push updates through setUploadProgress, setProgressText,
 * showUploading and the companion showError, and each of these returns without effect while the
 * fragment is not added.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ColorIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui.fragment2.BaseBottomSheetFragment
import com.ralranix.agri.operation.ugv.r.common.widget.RingProgressBar

class UploadTaskProgressFragment : BaseBottomSheetFragment() {

    /**
     * When this is null, the close and cancel buttons do nothing, and setCancelable(false) also
     * stops back and outside taps from dismissing the sheet.
     */
    var cancelListener: CancelListener? = null


    private val adapter by lazy {
        ProgressAdapter()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_dialog_route_uploader
    }


    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {

        requireView().findViewById<ImageButton>(ViewIds.btn_close).setOnClickListener {
            cancelListener?.onCancel()
        }

        requireView().findViewById<Button>(ViewIds.btn_cancel).setOnClickListener {
            cancelListener?.onCancel()
        }

    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RingProgressBar>(ViewIds.progressbar).setProgress(0)

        setCancelable(false)

        requireView().findViewById<ImageView>(ViewIds.iv_error).visibility = View.INVISIBLE

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With reverseLayout, position 0 sits at the bottom, so list items stack upward from the
        // bottom edge.
        linearLayoutManager.reverseLayout = true
        requireView().findViewById<RecyclerView>(ViewIds.rv_progress).let {
            it.layoutManager = linearLayoutManager
            it.adapter = adapter
        }
    }

    override fun onCleanup() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CancelListener {
        fun onCancel()
    }

    fun setUploadProgress(progress: Int) {
        if (isAdded) {
            // The value goes to the ring unchanged; nothing here limits its range.
            view?.findViewById<RingProgressBar>(ViewIds.progressbar)?.setProgress(progress)
        }
    }

    fun setProgressText(text: String?) {
        if (isAdded) {
            // Null and empty both become "", so the ring's text is cleared instead of keeping the
            // previous text.
            if (text.isNullOrEmpty()) {
                view?.findViewById<RingProgressBar>(ViewIds.progressbar)?.setText("")
            } else {
                view?.findViewById<RingProgressBar>(ViewIds.progressbar)?.setText(text)
            }
        }
    }

    fun showUploading(message: String) {
        if (!isAdded) {
            return
        }
        // This undoes showError by hiding the error panel and showing the uploading panel again.
        requireView().findViewById<ConstraintLayout>(ViewIds.vg_error).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ViewIds.vg_uploading).visibility = View.VISIBLE

        view?.findViewById<TextView>(ViewIds.tv_message)?.text = message
    }

    companion object {
        /**
         * This takes the fragment as an argument and shows the error panel in place of the
         * uploading panel, the reverse of showUploading.
         */
        fun showError(fragment: UploadTaskProgressFragment, message: String, code: String? = null) {
            if (fragment.isAdded) {
                fragment.requireView().findViewById<ConstraintLayout>(ViewIds.vg_error).visibility = View.VISIBLE
                fragment.requireView().findViewById<ConstraintLayout>(ViewIds.vg_uploading).visibility = View.GONE

                fragment.requireView().findViewById<TextView>(ViewIds.tv_error_message).text = message
            }
        }

    }

    class ProgressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The RecyclerView does not watch this list, so changing it only shows on screen after a
         * notify call on the adapter.
         */
        var messages: ArrayList<String> = arrayListOf()


        override fun getItemCount(): Int {
            return messages.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MessageViewHolder).let {
                messages[position].run {
                    it.messageView.text = this
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each row is a plain TextView built in code with 10sp text, not inflated from a
            // layout.
            return MessageViewHolder(TextView(parent.context).apply {
                textSize = 10f
                setTextColor(parent.resources.getColor(ColorIds.r_ugv_text_title))
            })
        }

        inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val messageView = itemView as TextView
        }
    }

}
