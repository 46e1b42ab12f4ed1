/*
 * Gathers UAV actions started from the UI: a state check that refuses operations with an error
 * toast, opening the go-home screen, spoken and toasted alerts followed by vibration, and starting
 * spray route recovery off the caller's thread. showGoHome runs the flight-mode and state checks,
 * drops any tap-and-go fragment and replaces an existing go-home fragment by tag before adding a
 * new one. Every toast and the vibration go through the application held by KitUtil, so
 * requireNonNull throws if it is not set yet.
 */
package app.uav.status

import android.content.Context
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.ResUtils
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.kit.KitUtil
import app.speech.MessageBus
import app.speech.MessageBusHolder
import app.takeoff.GoHomeFragment
import app.uav.model.Uav
import app.task.LambdaSingleTask
import app.geo.coordinates.toast.ToastUtil
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.uav.p.component.uav.util.RecoveryRouteBuilder
import app.uav.resource.ColorRes
import app.uav.resource.StringResources
import com.ralranix.agri.operation.core.map.IMapSupport
import java.util.Objects

import es.dmoral.toasty.Toasty
import es.dmoral.toasty.R
object UavOperationHelper {
    /**
     * Generic result callback with one success path and one error path.
     */
    interface Callback<T> {
        fun onSuccess(t: T)
        fun onError(error: Throwable)
    }

    /**
     * last操作时间
     */
    @Volatile
    var lastOperationTime: Long = 0

    /**
     * 校验当前状态，是否允许操作
     */
    fun checkUavState(uav: Uav): Boolean {
        // flightMode.flightState 2 refuses every operation; callers must stop when this returns false.
        if (uav.flightMode.flightState == 2) {
            val message = ResUtils.getString(StringResources.p_uav_0228_252)
            val app = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
            Toasty.error(app, message, 2000).show()
            return false
        }

        return true
    }

    /**
     * 返航
     */
    fun showGoHome(uav: Uav, containerId: Int, activity: FragmentActivity) {
        // 当前模式下返航操作无效
        if (uav.flightMode.flightMode == 1) {
            // Flight mode 1 is rejected before any other check, with the UAV name placed in front
            // of the message.
            val str = uav.name + ResUtils.getString(StringResources.p_uav_gohome_operation_invalid)
            val app = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
            Toasty.normal(app, str, 500).show()
            return
        }

        val manager = activity.supportFragmentManager

        // The mode check runs first and the state check second, and no fragment is touched until
        // both pass.
        if (!UavOperationHelper.checkUavState(uav)) {
            return
        }

        removeTapAndGoFragment(manager)

        // Returns quietly when the activity lacks IMapSupport, even though the tap-and-go fragment
        // has already been removed.
        val mapController = (activity as? IMapSupport)?.map ?: return

        // The old go-home fragment is removed in a transaction committed before the add, so only
        // the new one keeps the FG_GOHOME tag.
        manager.findFragmentByTag("FG_GOHOME")?.let {
            manager.beginTransaction().remove(it).commit()
        }
        val goHomeFragment = GoHomeFragment()
        goHomeFragment.map = mapController
        goHomeFragment.uav = uav
        manager.beginTransaction().add(containerId, goHomeFragment, "FG_GOHOME")
            .commit()
    }

    /**
     * 记录消息，按级别弹出提示，然后振动
     */
    fun showAlert(level: Int?, message: String) {
        (MessageBusHolder.getEngine() as MessageBus).speak(message)
        // Level 1 shows a success toast and level 2 a custom toast with a check icon and blue
        // tint; null or any other level shows no toast but still speaks and vibrates.
        when (level) {
            1 -> {
                val app = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                Toasty.success(app, message, 500).show()
            }
            2 -> {
                val app = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                // contextRef.get()!! throws if the context reference has already been cleared.
                val drawable = ResourcesCompat.getDrawable(ResourceUtils.resources, R.drawable.ic_check_white_48dp, null)
                val color = ContextCompat.getColor(ResourceUtils.contextRef.get()!!, ColorRes.p_uav_blue)
                Toasty.custom(app, message, drawable, color, 500, true, true).show()
            }
        }

        // The pattern waits 100 ms, vibrates for 200 ms, and -1 means it plays once without
        // repeating.
        val context: Context = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .vibrate(longArrayOf(100, 200), -1)
    }

    /**
     * 喷洒断点恢复: the spray counterpart of the board's spread recovery. Off the main thread it
     * checks the route that the spray exception recorded ([RecoveryRouteBuilder]: stored route,
     * contract and land, break point inside the route, link); a failed check shows its message.
     */
    fun onSprayRecoveryRoute(uav: Uav, manager: FragmentManager) {
        // The task object is passed to the builder run inside LambdaSingleTask, and the message of
        // any thrown error is shown in a long toast.
        val task = SingleTask<Void?>()
        LambdaSingleTask { RecoveryRouteBuilder(uav).invoke(task) }
            .onError { ToastUtil.showLongToast(it.message) }
            .start()
    }

    /**
     * Does nothing when no fragment has the FG_TAP_AND_GO tag.
     */
    fun removeTapAndGoFragment(manager: FragmentManager) {
        manager.findFragmentByTag("FG_TAP_AND_GO")?.let {
            manager.beginTransaction().remove(it).commit()
        }
    }
}
