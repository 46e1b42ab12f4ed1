/*
 * Lets the operator change the height and speed of a route that is already being flown, then sends
 * the changes to the flight controller and resumes the route task. Two sliders edit a RouteOptions
 * holder whose TrackedValue fields record whether they differ from their starting values, and the
 * slide-to-unlock control is enabled only while at least one of them differs. Unlocking runs
 * ApplyOptionsCall, which sends a height command and then a speed command for whichever value
 * changed, each covering the waypoints still ahead, and then requests a resume. route and options
 * are lateinit and must be set before the view is initialised, because initView reads options and
 * the listeners read both.
 */
package com.ralranix.agri.operation.uav.p.component.uav.mission

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.kit.res.common.getString
import app.geo.coordinates.toast.ToastUtil
import app.session.core.Session
import app.spray.calibration.SliderParamsBuilder
import app.ui.fragment.UavBaseFragment
import app.ui.timer.task.ResourceTask
import app.unit.LengthUnits
import app.unit.SpeedUnits
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import uav.session.helper.SessionHelper
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.SetRouteDynamicOptionData
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView
import java.util.Objects

class RouteRuntimeModifyFragment : UavBaseFragment() {
    lateinit var route : Route<*>
    lateinit var options: RouteOptions

    override fun getLayoutId(): Int = LayoutIds.p_uav_fragment_route_runtime_modify

    override fun initListener() {
        requireView().findViewById<TextSaoItem>(ResourceIds.item_speed).setActionClickable(true)
        requireView().findViewById<TextSaoItem>(ResourceIds.item_speed).setOnClickAction {
            val builder = SliderParamsBuilder()
            builder.title = StringResources.p_uav_route_option_speed.getString()
            builder.description = SpeedUnits.getDefault().symbol
            // The speed upper bound comes from the route's own option, while the lower bound takes
            // no arguments.
            builder.maxValue = UavParams.getMaxSpeed(route.option)
            builder.minValue = UavParams.getMinSpeed()
            builder.step = 0.1
            builder.initialValue = options.speed.value
            // Each slider move writes straight into options, so the changed flag, the unlock state
            // and the item text all follow the latest value.
            builder.valueChangeListener = {
                options.speed.value = it
                updateUnlockState()
            }
            builder.build().showSafely(fragmentManager)
        }

        requireView().findViewById<TextSaoItem>(ResourceIds.item_height).setActionClickable(true)
        requireView().findViewById<TextSaoItem>(ResourceIds.item_height).setOnClickAction {
            // tfMode is reduced to 1 when nonzero and 0 otherwise, and both height bounds take
            // this value.
            val uavModel = if (uav.flightMode.tfMode != 0) 1 else 0
            val builder = SliderParamsBuilder()
            builder.title = StringResources.p_uav_route_option_height.getString()
            builder.description = LengthUnits.getDefault().symbol
            builder.maxValue = UavParams.getMaxHeight(uav, uavModel)
            builder.minValue = UavParams.getMinHeight(uavModel)
            builder.step = 0.1
            builder.initialValue = options.height.value
            builder.valueChangeListener = {
                options.height.value = it
                updateUnlockState()
            }
            builder.build().showSafely(fragmentManager)
        }

        requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener { close() }
        // The control starts disabled because no option differs from its starting value yet;
        // updateUnlockState enables it later.
        requireView().findViewById<SlideToUnlockView>(ResourceIds.unlock).setEnabled(false)
        requireView().findViewById<SlideToUnlockView>(ResourceIds.unlock).setOnUnlockListener(object : SlideToUnlockView.OnUnlockListener {
            override fun onUnlock() {
                // On success a short toast is posted and the fragment closes. On failure the
                // slider progress is reset so the operator can slide again, and a long toast is
                // shown.
                ApplyOptionsCall(uav, route, options).setOnSuccess {
                    postIfAttached {
                        ToastUtil.showShortToast(StringResources.p_uav_main_uav_control_task_resume.getString())
                    }
                    close()
                }.setOnError{ e ->
                    e?.printStackTrace()
                    postIfAttached {
                        requireView().findViewById<SlideToUnlockView>(ResourceIds.unlock).resetProgress()
                        ToastUtil.showLongToast(StringResources.p_uav_common_op_fail.getString())
                    }
                }.execute()
            }
        })
    }

    class RouteOptions(
            height: Double,
            speed: Double) {
        /**
         * Keeps the value it was built with and recomputes changed on every set, so moving a
         * slider away and back clears the flag. For example, built with 5.0 and set to 6.0,
         * changed is true; set back to 5.0, it is false.
         */
        class TrackedValue<T>(initial: T) {
            private var original : T = initial
            var changed = false
                private set

            var value: T = initial
                set(value) {
                    field = value
                    // A null original never counts as changed.
                    this.changed = original != null && original != value
                }
        }

        val height = TrackedValue(height)
        val speed = TrackedValue(speed)
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ResourceIds.tv_title).setText(StringResources.p_uav_route_info_btn_dynamic_option)
        updateItemTexts()
    }

    /**
     * Called after every slider change. The control stays enabled while either value differs from
     * its start.
     */
    private fun updateUnlockState() {
        requireView().findViewById<SlideToUnlockView>(ResourceIds.unlock).setEnabled(
                options.speed.changed || options.height.changed)
        updateItemTexts()
    }

    fun updateItemTexts() {
        // Both values are shown in the default unit of their kind.
        requireView().findViewById<TextSaoItem>(ResourceIds.item_speed).setText(SpeedUnits.getDefault().format(options.speed.value))
        requireView().findViewById<TextSaoItem>(ResourceIds.item_height).setText(LengthUnits.getDefault().format(options.height.value))
    }



    /**
     * route is nullable here, but fetchData rejects null through requireNonNull before any command
     * is sent.
     */
    class ApplyOptionsCall(val uav: Uav, val route: Route<*>?, val options: RouteOptions) : ResourceTask<Boolean>()  {

        override fun fetchData(): Boolean? {
            val session: Session = Objects.requireNonNull(SessionHelper.currentSession(), "No Session")
            val route: Route<*> = Objects.requireNonNull<Route<*>>(this.route, "No Route")

            // This is captured before any command is sent, so the resume step follows the same
            // decision as the option steps.
            val resumeRequired = options.height.changed || options.speed.changed

            // Height is sent first, then speed. A failure in either one throws, so the later
            // steps, including the resume, are not attempted.
            if(options.height.changed) {
                try {
                    applyHeight(session, uav, route, options.height.value)
                }
                catch (ex: Exception) {
                    throw RuntimeException("修改高度失败")
                }
            }

            if(options.speed.changed) {
                try {
                    applySpeed(session, uav, route, options.speed.value)
                }
                catch (ex: Exception) {
                    throw RuntimeException("修改速度失败")
                }
            }

            if(resumeRequired) {
                // This runs only when something changed. It pauses 400 ms, then sends the resume
                // command to the UAV's current point with up to five retries and blocks on the
                // result.
                try {
                    Thread.sleep(400)

                    // resume the route task
                    session.newRequest(CommandManager.fcCommand.setPair(8, 2))
                            .target(uav.currentPoint)
                            .retries(5)
                            .build()
                            .execute().result()
                }
                catch (ex: Exception) {
                    // a failed resume is reported to the caller
                    throw RuntimeException("恢复航线任务失败", ex)
                }
            }
            // Reaching here means every changed option was acknowledged and any needed resume
            // was sent.
            return true
        }

        /**
         * Finds the range of waypoints still to fly by scanning from the device's current point to
         * the end of the list and skipping guide, start-flag and go-home waypoints. wPointA
         * becomes the first eligible index and wPointB the last. For example, with six waypoints,
         * currentPoint 2 and index 5 a go-home flag, the range is 2 to 4. heightRef is taken from
         * the first eligible waypoint.
         */
        private fun applyHeight(session: Session, uav: Uav, route: Route<*>, height: Double) {
            try {
                val routeSync = uav.deviceTaskStatus
                var wPointA =  -1
                var wPointB = -1

                var heightRef = -1

                for(wIndex in routeSync.currentPoint until route.wayPoints.size) {
                    val wPoint = route.wayPoints[wIndex]
                    if(wPoint.isRefType(WayPoint.REF_TYPE_GUIDE)
                            || wPoint.isRefType(WayPoint.REF_TYPE_FLAG_START)
                            || wPoint.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME)) {
                        continue
                    }

                    if(wPointA <= -1) {
                        heightRef = wPoint.heightType

                        wPointA = wIndex
                        wPointB = wPointA
                    }
                    else {
                        wPointB = wIndex
                    }
                }

                // This fails when no eligible waypoint remains, including when currentPoint is at
                // or past the end of the list, or when the first eligible waypoint has a negative
                // heightType.
                if(wPointA <= -1 || wPointB <= -1 || wPointA > wPointB || heightRef <= -1) {
                    throw FailureException("更新数据计算失败", 0)
                }
                val target = uav.currentPoint


                // Height is sent in tenths, truncated to an Int, so 3.27 becomes 32.
                val operation = CommandManager.fcCommand.setRouteDynamicOption(
                        SetRouteDynamicOptionData(1, wPointA, wPointB, heightRef, (10 * height).toInt()))

                val returns = session.newRequest(operation)
                        .target(target).build().execute().result()
                // Only an explicit true counts as acknowledged; null or false fails. On success
                // the locally held StandardRoute option is updated to the new height.
                if(returns == true) {
                    val routeOptions = route.option

                    if(routeOptions is StandardRoute.Option) {
                        routeOptions.height = height
                    }
                }
                else {
                    throw FailureException("修改高度返回失败", 0)
                }
            }
            catch (ex: Exception) {
                // Every failure in this method, including the FailureExceptions thrown above, is
                // logged and rewrapped with its cause attached.
                ex.printStackTrace()
                throw RuntimeException("更新飞行高度失败", ex)
            }
        }

        /**
         * Uses the same waypoint range scan as applyHeight, but without the heightType reference.
         * The speed command carries only the range and the speed.
         */
        private fun applySpeed(session: Session, uav: Uav, route: Route<*>, speed: Double) {
            try {
                val routeSync = uav.deviceTaskStatus
                var wPointA =  -1
                var wPointB = -1

                for(wIndex in routeSync.currentPoint until route.wayPoints.size) {
                    val wPoint = route.wayPoints[wIndex]
                    if(wPoint.isRefType(WayPoint.REF_TYPE_GUIDE)
                            || wPoint.isRefType(WayPoint.REF_TYPE_FLAG_START)
                            || wPoint.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME)) {
                        continue
                    }

                    if(wPointA <= -1) {
                        wPointA = wIndex
                        wPointB = wPointA
                    }
                    else {
                        wPointB = wIndex
                    }
                }

                if(wPointA <= -1 || wPointB <= -1 || wPointA > wPointB) {
                    throw FailureException("更新数据计算失败", 0)
                }
                val target = uav.currentPoint


                // Speed is sent in tenths, truncated to an Int, so 2.55 becomes 25.
                val operation = CommandManager.fcCommand.setRouteDynamicOption(
                        SetRouteDynamicOptionData(2, wPointA, wPointB, (10 * speed).toInt()))

                val returns = session.newRequest(operation)
                        .target(target).build().execute().result()
                // As with height, only an explicit true is accepted, and the local StandardRoute
                // option then takes the new speed.
                if(returns == true) {
                    val routeOptions = route.option

                    if(routeOptions is StandardRoute.Option) {
                        routeOptions.speed = speed
                    }
                }
                else {
                    throw FailureException("修改速度返回失败", 0)
                }
            }
            catch (ex: Exception) {
                // Failures are rewrapped with their cause before they reach the catch in
                // fetchData.
                throw RuntimeException("更新飞行速度失败", ex)
            }
        }
    }
}
