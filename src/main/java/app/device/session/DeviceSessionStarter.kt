package app.device.session

/**
 * Opens the TCP channel to the bound station (TcpLink's port mapping) and starts its keep-alive
 * thread, which requests the mapping again while no channel stands.
 */
class DeviceSessionStarter : Runnable {
    override fun run() {
        TcpLink.openTcpChannel()
        TcpLink.running = true
        TcpLink.keepAliveThread = Thread(TcpLink.keepAliveTask).also { it.start() }
    }

    companion object {
        @JvmField
        val INSTANCE = DeviceSessionStarter()
    }
}
