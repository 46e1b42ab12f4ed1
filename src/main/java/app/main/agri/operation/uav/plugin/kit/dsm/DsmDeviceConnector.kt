package app.main.agri.operation.uav.plugin.kit.dsm

/**
 * Stand-in for the link to a mesh device (saved device type 16) that serves elevation tiles: the
 * device itself is not rebuilt here. It keeps the address that the route planner asked it to
 * connect to; the planner then builds its DSM files from the local tile cache.
 */
class DsmDeviceConnector private constructor() {
    companion object {
        private val instance = DsmDeviceConnector()

        @JvmStatic
        fun getInstance(): DsmDeviceConnector = instance
    }

    /** The address of the last requested device, or null before any request. */
    @Volatile
    var address: String? = null
        private set

    fun requestConnection(address: String) {
        this.address = address
    }
}
