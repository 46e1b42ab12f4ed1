/*
 * Slide-up panel that lands uavModel once the user slides the unlock control. Each slide starts
 * one LandTask unless the previous one is still running. On success it shows a landing alert and
 * closes the fragment; on failure it shows a toast, speaks an error and resets the slider.
 * onDestroy cancels any pending task and detaches the listeners.
 */
package com.ralranix.agri.operation.uav.p.component.uav.mission

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.common.ResUtils
import app.speech.MessageBus
import app.speech.MessageBusHolder
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import app.geo.coordinates.kit.KitUtil
import app.uav.command.LandTask
import app.uav.status.UavOperationHelper
import app.uav.model.Uav
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView
import kotlinx.android.synthetic.main.p_uav_fragment_uav_landing.*
import me.widget.toast.SafeToast

class LandingFragment: BaseFragment() {

    /**
     * 关联的无人机
     */
    var uavModel: Uav? = null

    /**
     * 滑动解锁任务
     */
    var unlockTask: SingleTask<Int>? = null

    override fun getLayoutId(): Int = R.layout.p_uav_fragment_uav_landing

    override fun initListener() {
        unlock.setOnUnlockListener(object : SlideToUnlockView.OnUnlockListener {
            override fun onUnlock() {
                // Slides are ignored while the previous landing task is still running, so only one
                // command is in flight at a time.
                if(unlockTask?.isRunning() == true) return
                LandTask().apply {
                    // uavModel must be set before the user can slide, or this throws.
                    uav = uavModel!!
                    onSuccess { result ->
                        if(!isAdded) return@onSuccess
                        UavOperationHelper.showAlert(result, ResUtils.getString(R.string.p_uav_op_landing))
                        close()
                    }
                    onError {
                        // Callbacks can arrive after the fragment is removed, and they return
                        // early then so that no views or resources of a detached fragment are
                        // touched.
                        if(!isAdded) return@onError
                        val text = ResUtils.getString(R.string.p_uav_op_fail)
                        val app = KitUtil.app ?: throw NullPointerException("KitUtil must preDeploy!")
                        SafeToast.makeText(app, text, 2000).show()
                        (MessageBusHolder.getEngine() as MessageBus).speak(text)
                        unlock.resetProgress()
                    }
                    start()
                    // Stored after start() so that a later slide and onDestroy can see and cancel
                    // this task.
                    unlockTask = this
                }
            }
        })
        btn_close.setOnClickListener { close() }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = if (enter) {
        AnimationUtils.loadAnimation(context, R.anim.p_uav_anim_slide_up)
    } else {
        AnimationUtils.loadAnimation(context, R.anim.p_uav_anim_slide_down)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps a late landing result from reaching the callbacks after the
        // fragment is gone. The ?. calls below allow for views that were already cleared.
        unlockTask?.cancel()
        unlockTask = null
        unlock?.setOnUnlockListener(null)
        btn_close?.setOnClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
