/*
 * Abstract base for map fragments: in onCreate it treats the host activity as an OperationListener
 * and takes the map controller from that listener's getSession.
 */
package app.ugv.task.map

import agri.ugv.route.task.MissionContext
import android.os.Bundle
import app.map.core.MapController
import app.operation.listener.OperationListener
import app.registry.ModuleRegistry
import app.talvevex.RugvDevice
import app.ui.fragment2.BaseFragment2

abstract class BaseMapFragment : BaseFragment2() {

    lateinit var mapSupport: OperationListener
    lateinit var map: MapController
    lateinit var taskContext: MissionContext
    val settings = ModuleRegistry.getSessionManager()
    /**
     * Reads taskContext, which onCreate never assigns, and casts its device, so any other device
     * type throws ClassCastException.
     */
    val rugvDevice: RugvDevice
        get() = taskContext.device as RugvDevice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapSupport = activity as OperationListener
        map = mapSupport.getSession()
    }

}
