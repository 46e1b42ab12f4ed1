package com.ralranix.agri.operation.uav.p.component.route.upload.v5

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.route.session.listener.RouteCancelListener
import app.route.session.listener.RouteProgressListener
import app.route.session.listener.RouteSuccessListener
import app.route.session.listener.RouteUploadCallback
import app.route.upload.RouteUploadTask
import app.route.upload.UploadContext
import app.ui.dialog.BaseDialog
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentBase
import com.ralranix.agri.operation.uav.p.component.route.upload.RouteStarterFragmentContentUpload
import com.ralranix.agri.operation.uav.p.view.CheckProgressView
import uav.session.helper.SessionHelper

/**
 * The planning panels' start dialog: it confirms the project's route, then uploads it to the
 * project's aircraft and shows the upload's progress page; the listeners in
 * `app.route.session.listener` report the outcome back to it.
 */
class RouteStarterConfirmDialog : BaseDialog() {

    interface UploadListener {
        fun onCancel()
        fun onSuccess()
    }

    @JvmField
    var project: RouteProject? = null

    @JvmField
    var uploadListener: UploadListener? = null

    @JvmField
    var uploadTask: RouteUploadTask? = null

    @JvmField
    val progressFragment = RouteStarterFragmentContentUpload()

    fun setProject(project: RouteProject) {
        this.project = project
    }

    fun setUploadListener(listener: UploadListener) {
        this.uploadListener = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, "RouteStarterConfirmDialog")
    }

    override fun getLayoutId(): Int = R.layout.p_uav_dialog_route_starter_confirm

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            uploadListener?.onCancel()
            dismissAllowingStateLoss()
        }
        view.findViewById<Button>(R.id.btn_start).setOnClickListener { startUpload() }
        // the GNSS conditions follow the aircraft's state while the dialog shows
        val checks = view.findViewById<CheckProgressView>(R.id.v_check_progress)
        view.post(object : Runnable {
            override fun run() {
                project?.let { checks.update(it.uav) }
                if (isAdded) view.postDelayed(this, 200)
            }
        })
        progressFragment.cancelListener = object : RouteStarterFragmentContentUpload.CancelListener {
            override fun onCancel() {
                uploadTask?.cancel()
                dismissAllowingStateLoss()
            }
        }
    }

    /** Uploads the route as the route guard does, through the session that is current. */
    fun startUpload() {
        val project = this.project ?: return
        val failed = try {
            // the planning panel that opened the dialog checks its own aircraft and route; each check throws with its message
            (parentFragment as? RoutePlanningContentBase)?.run { checkFlightSafety(); checkRouteConditions() }
            requireView().findViewById<CheckProgressView>(R.id.v_check_progress).noPassString
        } catch (e: RuntimeException) {
            e.message ?: e.toString()
        }
        // a failed check shows in the dialog and stops the upload
        requireView().findViewById<TextView>(R.id.tv_check).text = failed
        if (failed != null) return
        val session = SessionHelper.currentSession() ?: run { requireView().findViewById<TextView>(R.id.tv_check).text = "no session"; return }
        val task = RouteUploadTask(UploadContext(session, project.uav.currentPoint, project))
        task.progressCallback = RouteProgressListener<Any>(this)
        task.resultCallback = RouteSuccessListener<Any>(this)
        task.errorCallback = RouteUploadCallback<Any>(this, project.route)
        task.completeCallback = RouteCancelListener<Any>(this, project.route)
        uploadTask = task
        requireView().findViewById<View>(R.id.vg_buttons).visibility = View.GONE
        childFragmentManager.beginTransaction().replace(R.id.vg_content, progressFragment).commitNow()
        SessionHelper.busy.set(true)
        task.start()
    }

    companion object {
        @JvmStatic
        fun getProgressFragment(dialog: RouteStarterConfirmDialog): RouteStarterFragmentContentUpload =
            dialog.progressFragment
    }
}
