package app.uav.model

/** The settings that [FlightCommandManager.changeHeadingLock] takes. */
object FlightParams {
    /** How the aircraft's heading is held: along its flight heading. */
    enum class HeadingLockMode { FOLLOW_HEADING }

    /** Which speed limit applies while the heading is held: the tap-and-go maximum. */
    enum class SpeedLimit { TAPANDGO_MAX_SPEED }
}
