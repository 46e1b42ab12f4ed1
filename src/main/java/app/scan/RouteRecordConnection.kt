/*
 * Keeps the bound local service. On connect it marks the service running and starts a new worker
 * thread on its task; on disconnect it stops that worker, clears the pending guids and drops the
 * reference.
 */
package app.scan

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.ralranix.agri.operation.uav.p.component.record.RouteRecordSubmitLocalService

object RouteRecordConnection {

    var service: RouteRecordSubmitLocalService? = null

    var connection = ServiceConnectionImpl()

    class ServiceConnectionImpl : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Any binder other than the service's LocalBinder fails this cast.
            val instance = (service as RouteRecordSubmitLocalService.LocalBinder).getService()
            RouteRecordConnection.service = instance
            if (null != instance) {
                instance.running = true
                instance.worker = Thread(instance.workerTask)
                instance.worker!!.start()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service?.apply {
                running = false
                worker?.interrupt()
                pendingGuids.clear()
            }
            service = null
        }

    }

}
