/*
 * Keeps one ServiceConnection for binding TaskRecordSubmitLocalService. When the bind completes,
 * it stores the service and runs the service's submitLoop on a new worker thread. When the service
 * disconnects, it clears running, interrupts that thread, empties pendingRecordUids and sets the
 * stored reference back to null.
 */
package app.land.progress

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.ralranix.agri.operation.ugv.r.mission.record.TaskRecordSubmitLocalService

/**
 * Task Record Submit Service 连接单例
 * 管理 TaskRecordSubmitLocalService 的启动和连接
 */
object TaskRecordSubmitConnection {

    var service: TaskRecordSubmitLocalService? = null

    /**
     * ServiceConnection - 服务连接回调
     */
    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast throws if binder is null or is not a LocalBinder.
            val localBinder = binder as TaskRecordSubmitLocalService.LocalBinder
            service = localBinder.getService()
            
            // 启动 Service 的处理线程
            service?.let { svc ->
                svc.running = true
                // Each connect callback makes a new thread, so the running flag and the interrupt
                // in onServiceDisconnected are what stop the old one.
                svc.workerThread = Thread(svc.submitLoop)
                svc.workerThread?.start()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service?.let { svc ->
                svc.running = false
                svc.workerThread?.interrupt()
                svc.pendingRecordUids.clear()
            }
            service = null
        }
    }
}
