/*
 * Checks each UAV's flight route against the routes of other UAVs and starts an upload task for
 * every route it accepts. The singleton keeps the accepted routes, a projection fixed by the first
 * registration, the latest task and four caller callbacks. Each task reports through private
 * callback objects that clear the session busy flag and then forward to whichever caller callbacks
 * are set at that moment.
 */
package app.route.upload

import app.common.ResUtils
import app.field.FieldData
import app.geo.coordinates.latLngsToLineString
import app.geo.coordinates.task.BaseTask
import app.geo2.GeoProjection
import app.uav.model.Uav
import app.uav.resource.StringResources
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.xaircraft.support.geo.LatLng
import uav.session.helper.SessionHelper

object RouteGuard {
    private val uavs = mutableListOf<Uav>()

    /**
     * Every entry stored here has a non-null route, because both branches of register reject a
     * null route.
     */
    private val routes = mutableListOf<FlightData>()
    private lateinit var projection: GeoProjection //地理投影
    /**
     * Only the most recently started task is kept, so cancelTask can reach only that one.
     */
    private var task: RouteUploadTask? = null
    /**
     * These callbacks are shared by every task, so replacing one also changes what tasks already
     * running will call.
     */
    private var onResult: ((Any) -> Unit)? = null
    private var onComplete: (() -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onDone: (() -> Unit)? = null

    fun register(data: FlightData) {
        if (routes.isEmpty()) {
            // No clash check is needed on this branch because no other route is stored yet.
            if (data.route == null) throw RuntimeException("route is null")
            // The first registered route sets the projection origin
            val fd = data.land.fieldGroups[0].points[0]
            projection = GeoProjection(LatLng(fd.latitude, fd.longitude))
            // If startTask throws, routes stays empty, so the next call takes this branch again
            // and builds a new projection.
            startTask(data)
            routes.add(data)
        } else {

            val route = data.route
            if (route != null) {
                val routeLineString =
                    latLngsToLineString(projection, route.wayPoints) ?: throw RuntimeException(
                        "land ID:${route.landId},wayPoint is null"
                    )
                // Both routes get a 1.5 buffer, so two routes clash once they come within 3
                // projected units of each other.
                val routeBuffer = routeLineString.buffer(1.5)

                // Routes of other UAVs must not come within the buffer distance of this one
                val isIntersected = routes
                    .filter {
                        // The UAV's own stored route is skipped, so a replacement may overlap the
                        // route it replaces.
                        it.uav != data.uav
                    }
                    .any {
                        val route1 =
                            it.route ?: throw RuntimeException("route is null")
                        val route1BUffer = (latLngsToLineString(projection, route1.wayPoints)
                            ?: throw RuntimeException("land ID:${route1.landId},wayPoint is null"))
                            .buffer(1.5)
                        routeBuffer.intersects(route1BUffer)
                    }
                if (isIntersected) {
                    throw RuntimeException(
                        try {
                            ResUtils.resources.getString(StringResources.p_uav_route_intersects)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    )
                } else {
                    // Keeps at most one entry per UAV. The old one is dropped only after the clash
                    // check passes.
                    // Upload starts before the route is recorded, so a throw from startTask leaves
                    // it unregistered.
                    startTask(data)
                    routes.firstOrNull { it.uav == data.uav }?.let { routes.remove(it) }
                    routes.add(data)
                }
            } else {
                throw RuntimeException("route is null")
            }
        }
    }

    /**
     * Stored routes and callbacks are left as they are, and nothing happens when there is no task
     * or it is not running.
     */
    fun cancelTask() {
        if (task != null) {
            if (task!!.isRunning()) {
                task!!.cancel()
            }
        }
    }

    /**
     * Each setter returns the object so calls can be chained before register.
     */
    fun setProgressCallback(block: (Any) -> Unit): RouteGuard {
        onResult = block
        return this
    }


    fun setCompleteCallback(block: () -> Unit): RouteGuard {
        onComplete = block
        return this
    }

    fun setErrorCallback(block: (Throwable) -> Unit): RouteGuard {
        onError = block
        return this
    }

    fun setDoneCallback(block: () -> Unit): RouteGuard {
        onDone = block
        return this
    }


    private fun startTask(data: FlightData) {

        // Session and project are checked before the busy flag is set, so these failures leave the
        // flag unchanged.
        val session = SessionHelper.currentSession()
            ?: throw RuntimeException("no session")
        val position = data.uav.currentPoint
        val project = data.project
            ?: throw RuntimeException("project is null")
        val uploadContext =
            UploadContext(
                session, position, project
            )
        val newTask = RouteUploadTask(uploadContext)
        SessionHelper.busy.set(true)
        task = newTask
        newTask
            .apply {
                skipStartWarning = true
                // Task progress goes to onResult, the task result goes to onComplete, and task
                // completion goes to onDone.
                progressCallback = ResultCallback
                resultCallback = CompleteCallback(data)
                errorCallback = ErrorCallback
                completeCallback = DoneCallback
                start()
            }

    }


    private object ResultCallback : BaseTask.Callback<Any> {
        override fun onResult(value: Any) {
            onResult?.invoke(value)
        }
    }

    private class CompleteCallback(val data: FlightData) : BaseTask.Callback<Boolean> {
        override fun onResult(value: Boolean) {
            // The UAV is marked inactive whether the result is true or false.
            data.uav.isActive = false
            SessionHelper.busy.set(false)

            onComplete?.invoke()
        }
    }


    private object ErrorCallback : BaseTask.Callback<Throwable> {
        override fun onResult(value: Throwable) {
            SessionHelper.busy.set(false)
            onError?.invoke(value)

        }
    }

    private object DoneCallback : BaseTask.Callback<Void> {
        /**
         * Value is always null because the type is Void.
         */
        override fun onResult(value: Void?) {
            SessionHelper.busy.set(false)


            onDone?.invoke()
        }
    }


    class FlightData(
        var uav: Uav,
        var land: FieldData,
        var route: Route<*>?
    ) {
        /**
         * Must be set before register, or startTask throws.
         */
        var project: RouteProject? = null

        override fun toString(): String {
            return "Data(uav=${uav.id}, land=$land, route=$route, project=$project)"
        }
    }
}
