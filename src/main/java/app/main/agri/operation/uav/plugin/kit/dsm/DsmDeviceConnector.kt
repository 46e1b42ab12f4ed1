package app.main.agri.operation.uav.plugin.kit.dsm

/**
 * Stand-in for the link to a mesh elevation device (the DSM source 4 of the route planning
 * panels); such a device is not rebuilt here. It keeps the address of the device that a route
 * asked for, so that the planning can name the device it generated against.
 */
class DsmDeviceConnector private constructor() {

    @Volatile
    var requestedAddress: ByteArray? = null
        private set

    fun requestConnection(address: ByteArray) {
        requestedAddress = address
    }

    companion object {
        private val instance = DsmDeviceConnector()

        @JvmStatic
        fun getInstance(): DsmDeviceConnector = instance
    }
}
