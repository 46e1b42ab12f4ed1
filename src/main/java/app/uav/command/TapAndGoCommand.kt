/*
 * Sends one tap-and-go target to the uav's flight controller through the current session and
 * updates local state when it is accepted. fetchData needs uav to be set and a current session to
 * exist, builds the packet from target and option, and throws FailureException unless the reply is
 * true. Only after that does it record the target in the uav's flight mode and, if a route task is
 * active, save a route log.
 */
package app.uav.command

import app.constants.CountTimestamp
import app.geo.coordinates.TimeUtil
import app.geo.coordinates.task.ResultTask
import app.route.upload.RouteRecordLogger
import app.session.core.Session
import app.uav.model.Uav
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.SetTapAndGoToFCData
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import app.geo2.GeoPoint2
import uav.session.helper.SessionHelper
import user.session.UserHolder
import java.util.Objects

class TapAndGoCommand(val target: GeoPoint2, val option: StandardRoute.Option, val yawType: Int) :
    ResultTask<Any?>() {
    var uav: Uav? = null

    @Throws(FailureException::class)
    override fun fetchData(): Any? {

        val u = Objects.requireNonNull<Uav>(uav, "Uav is null")

        val session = Objects.requireNonNull<Session>(SessionHelper.currentSession(), "LocalSession is null")

        val address = u.currentPoint
        // coordinates are sent in 1e-7 degrees, height and speed in tenths
        val data = SetTapAndGoToFCData()
            .setIndex(nextIndex++)
            .setPriority(1)
            .setType(1)
            .setYawType(yawType)
            .setLongitude((target.longitude * 1e7).toInt())
            .setLatitude((target.latitude * 1e7).toInt())
            .setHeight((option.height * 10).toInt())
            .setHeightType(if (option.terrain.mode == 1) WayPoint.HEIGHT_TYPE_0 else WayPoint.HEIGHT_TYPE_1)
            .setMaxSpeed((option.speed * 10).toInt())
            .setMode(1)
        // For a longitude of 116.5 and a height of 30.5 the packet carries 1165000000 and 305, and
        // terrain mode 1 selects HEIGHT_TYPE_0.
        val command = CommandManager.fcCommand.setTapAndGoToFc(data)

        val result = session.newRequest(command)
            .setTarget(address)
            .execute()
            .getResult() as Boolean?
        if (result != true) throw FailureException(
            "setStepIndex tap and go", 0
        )

        // data.index holds the nextIndex value taken before the increment.
        u.flightMode.tapAndGoIndex = data.index
        u.flightMode.tapAndGoLatitude = target.latitude
        u.flightMode.tapAndGoLongitude = target.longitude

        // Errors from logging are caught and dropped, so they do not change the command's result.
        if (u.deviceTaskStatus.route != null) try {
            RouteRecordLogger.saveRouteLog(
                UserHolder.userInfo,
                u,
                u.deviceTaskStatus.route as Route<*>,
                CountTimestamp(1005, TimeUtil.utcNowSeconds()),
                u.deviceTaskStatus.currentPoint
            )
        } catch (e: Exception) {
        }
        return 1
    }

    companion object {
        /**
         * Shared by all commands; each fetchData takes one value even when the send then fails.
         */
        @JvmField
        var nextIndex = 1
    }
}
