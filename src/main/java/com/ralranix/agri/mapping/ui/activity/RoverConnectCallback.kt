/*
 * Runs after a rover connects successfully. It dismisses the loading dialog, caches the device's
 * IP, name, serial and type, starts the rover data looper, and keeps its task on the rover
 * session. It then logs and toasts the connected message and subscribes to RC key status, so that
 * the remote's hardware keys trigger toolbar actions. Finally it replaces the activity's XRTK
 * reporter.
 */
package com.ralranix.agri.mapping.ui.activity

import app.device.model2.Device2
import app.geo.GeometryHolder
import app.net.address.Ipv4Address
import app.resource.R
import app.session.core.Session
import app.session.core.ValueConsumer
import app.task.LambdaSingleTask
import app.ui.dialog.MessageDialog
import com.xa.kit.widget.xrtk.XRTKReporter
import com.ralranix.agri.mapping.rover.RoverDataLooperStartTask
import unnamed.ToolbarButtonClickRunnable
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rc.model.RCKeyStatus

class RoverConnectCallback(
    private val activity: MappingActivity,
    private val loadingDialog: MessageDialog,
    private val device: Device2,
    private val session: Session,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // The dialog is dismissed only while it is still attached.
        if (loadingDialog.isAdded) {
            loadingDialog.dismiss()
        }
        val d = device
        // The geometry cache must already exist, because the !! throws when it is null.
        val cache = GeometryHolder.geometryCache!!
        cache.put("last_rtk_device_ip_address",
            Ipv4Address(d.ip).toString())
        cache.put("last_rtk_device_name", d.name)
        cache.put("last_rtk_device_sn", d.sn)
        cache.put("last_rtk_device_type", d.deviceType)
        val s = activity.roverSession
        val t = LambdaSingleTask(RoverDataLooperStartTask(s))
        t.start()
        s.pendingTask = t
        activity.workModeWarningShown = false
        activity.kit.logInfo(activity.getString(R.string.mapping_rover_connect_rover_connected_voice))
        activity.kit.showLongToast(activity.getString(R.string.mapping_rover_connect_rover_connected_voice))
        activity.disconnectVoiceEnabled = true
        val requester = session.newRequest(CommandManager.instance.rcCommand.keyStatus)
        requester.withCallback(object : ValueConsumer<RCKeyStatus> {
            // start holds the time of the last handled press. Because it begins at 0, the first
            // press always passes the 200 ms check.
            var start: Long = 0
            override fun accept(o: RCKeyStatus) {
                val k = o
                // Only key status 1 counts, and presses within 200 ms of the last handled one are
                // dropped. Example: presses at 1000, 1150 and 1250 ms give differences from the
                // last handled press of 150 ms and 250 ms, so the 1000 ms and 1250 ms presses are
                // handled and the 1150 ms press is dropped.
                if (k.status == 1) {
                    if (System.currentTimeMillis() - start >= 200) {
                        // The time is updated for any key, so a press of a key other than 10, 11
                        // or 12 also opens a new 200 ms window.
                        start = System.currentTimeMillis()
                        if (k.key == 10) {
                            // Keys 10, 12 and 11 map to toolbar actions 0, 1 and 2. Each action is
                            // posted with runOnUiThread, so it runs on the UI thread whichever
                            // thread delivers the key status.
                            activity.runOnUiThread(ToolbarButtonClickRunnable(0, activity))
                        }
                        if (k.key == 12) {
                            activity.runOnUiThread(ToolbarButtonClickRunnable(1, activity))
                        }
                        if (k.key == 11) {
                            activity.runOnUiThread(ToolbarButtonClickRunnable(2, activity))
                        }
                    }
                }
            }
        })
        // Overwrites any previous reporter in the field, then starts the new one with a 30000 ms
        // argument and an empty callback. The previous one is stopped first.
        activity.xrtkReporter?.stop()
        activity.xrtkReporter = XRTKReporter(30000L, object : XRTKReporter.Callback {

        })
        activity.xrtkReporter?.start()
    }
}
