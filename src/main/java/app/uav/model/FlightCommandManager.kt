package app.uav.model

import java.util.concurrent.locks.ReentrantLock

/**
 * The attitude that the app takes over on an aircraft after a flight command (tap-and-go): camera
 * pan and tilt and the heading lock. Changes are made between [enter] and [exit], which holds the
 * manager for one caller; [exit] makes them the requested attitude together. The command codec
 * has no camera or heading-lock command, so the requested attitude stays on the aircraft model.
 */
class FlightCommandManager {
    private val lock = ReentrantLock()
    private var pending = Attitude()

    /** The attitude last taken over; read it while no caller holds the manager. */
    @Volatile
    var attitude = Attitude()
        private set

    data class Attitude(
        val cameraPan: Double = 0.0,
        val cameraTilt: Int = 0,
        val headingLock: FlightParams.HeadingLockMode? = null,
        val heading: Double = 0.0,
        val speedLimit: FlightParams.SpeedLimit? = null,
    )

    fun enter() {
        lock.lock()
        pending = attitude
    }

    fun changeCameraPan(pan: Double) {
        pending = pending.copy(cameraPan = pan)
    }

    fun changeCameraTilt(tilt: Int) {
        pending = pending.copy(cameraTilt = tilt)
    }

    fun changeHeadingLock(mode: FlightParams.HeadingLockMode, heading: Double, speedLimit: FlightParams.SpeedLimit) {
        pending = pending.copy(headingLock = mode, heading = heading, speedLimit = speedLimit)
    }

    fun exit() {
        attitude = pending
        lock.unlock()
    }
}
