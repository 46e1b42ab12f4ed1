/*
 * Manages one device session as a singleton: bindDevice stores the target and points
 * DeviceStatusSync.client at a SelveMexDevice's IP, then open runs a background task. That task
 * initializes the session and resets the repo. It loads device info, status and wireless status
 * while reporting progress codes 1 to 4, then starts the polling looper and marks the state
 * OPENED. Results go to the callback set by setCallback, and errors trigger close before being
 * reported. close stops both tasks and clears the device, so every new open needs bindDevice
 * again.
 */
package com.ralranix.geo.selvemex.device

import app.task.LambdaSingleTask
import app.task.LambdaTask
import app.task.TaskRunner
import app.session.core.Session
import app.net.address.Ipv4Address
import app.rc.session.SessionProvider
import app.device.session.DeviceStatusSync
import com.alibaba.android.arouter.launcher.ARouter as Router
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.geo.selvemex.device.exception.SessionException
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo
import app.device.model2.DeviceRef as IDevice
import com.ralranix.geo.selvemex.device.model.SelveMexDevice

object SelveMexSessionProxy : ISessionProxy {

    val NONE:SelveMexSessionProxy? = null
    private var openTask: TaskRunner<Int, Unit>? = null
    private var dataLooper: DeviceStatusSync? = null
    private var listener: ISessionProxy.SessionCallback? = null
    private var device: IDevice? = null
    /**
     * Resolved once when the object initializes; the safe cast yields null if the routed object is
     * not a SessionProvider, and then every open fails with a SessionException.
     */
    val sessionHolder  =
            Router.getInstance().build("/operation/session").navigation() as? SessionProvider?
    override fun getProtocol(): Session? = sessionHolder?.getSession()

    private var state = ISessionProxy.State.CLOSE

    override fun open() {

        // Only OPENED returns early. CLOSE and OPENING both go on to build a new task.
        if (state == ISessionProxy.State.OPENED) {
            println("session is opened")
            return
        }
        val selvemex = device?.device as? SelveMexDevice?
        val deviceSafe = device
        // bindDevice with an SelveMexDevice must come first. Otherwise no task starts and no
        // callback fires.
        if(deviceSafe != null && selvemex != null ) {

            println("open: $deviceSafe")
            // state changes to OPENING inside the task on its worker, not before start is called.
            openTask = (LambdaTask { any ->
                @Suppress("UNCHECKED_CAST") val task = any as TaskRunner<Int, Unit>
                state = ISessionProxy.State.OPENING
                task.publishProgress(1)
                val session = protocol
                if (session != null) {
                    // initialize is called only for a session that is not yet ready, so a reused
                    // session is not reinitialized.
                    if (!session.isReady()) {
                        session.initialize()
                    }
                    println("session open ok")
                    DeviceDataRepo.instance.reset()
                    val data =DeviceDataRepo.instance.getSelvemexStatusData()
                    task.publishProgress(2)
                    DeviceStatusSync.loadDeviceInfo(session, data, 2)
                    task.publishProgress(3)
                    DeviceStatusSync.loadDeviceStatus(session, data, 2)
                    task.publishProgress(4)
                    DeviceStatusSync.loadWirelessStatus(session, data, 2)
                } else {
                    // Reaches onError, which closes the proxy and passes this exception unchanged
                    // to onFailure.
                    throw SessionException(401, "sessio is null" )
                }
                // Waits one second after the initial loads before the looper starts polling.
                Thread.sleep(1000)
                dataLooper = DeviceStatusSync(session)
                dataLooper?.let {
                    val handler = SelveMexDataLooperTask(it)
                    val singleTask = LambdaSingleTask(handler)
                    singleTask.start()
                    it.task = singleTask
                }
                state = ISessionProxy.State.OPENED
                Unit
            } as TaskRunner<Int, Unit>).onProgress {
                listener?.onCode(it)
            }.onResult {
                // Reports the device captured when open began, because close sets the device field
                // to null.
                listener?.onDeviceFound(deviceSafe)
            }.onError {
                // close runs before the callback. SessionException and CommandTimeoutException are
                // passed through; any other error is replaced by SessionException(401, "unknown").
                close()
                it.printStackTrace()
                if (it is SessionException) {
                    listener?.onFailure(it)
                } else if (it is CommandTimeoutException) {
                    listener?.onFailure(it)
                }else{
                    listener?.onFailure(SessionException(401, "unknown"))
                }
            }.also {
                it.start()
                openTask = it
            }
        }else{
            println("session device is null")
        }
    }


    override fun setCallback(listener: ISessionProxy.SessionCallback) {
        this.listener = listener
    }

    override fun close() {
        println("close()")
        openTask?.cancel()
        println("cancel open task")
        // Clearing started makes the looper return at its next check, and the cancel is requested
        // only while its task is still running.
        dataLooper?.let {
            it.started = false
            it.task?.let {
                if (it.isRunning()) {
                    dataLooper?.task?.cancel()
                }
            }
        }
        println("stop looper")
        state = ISessionProxy.State.CLOSE
        device = null
        DeviceDataRepo.instance.reset()
        println("close() completed")
    }

    /**
     * A device that is not a SelveMexDevice is still stored but leaves the client address as it
     * was. open then prints a message and starts nothing.
     */
    override fun bindDevice(device: IDevice) {
        this.device = device
        val selvemex = device.device as? SelveMexDevice
        selvemex?.let {
            DeviceStatusSync.client = Ipv4Address(it.ip)
        }
    }
}
