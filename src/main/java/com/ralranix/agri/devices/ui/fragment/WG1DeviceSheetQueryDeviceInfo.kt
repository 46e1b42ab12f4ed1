/*
 * Task body that requests device info from the sheet's device over the current link session and
 * returns the WGDeviceInfoResult that await() yields. It builds a getDeviceInfo command from a
 * CommandFactory with the Rc converter registered, then targets the device's mesh endpoint with
 * timeout(1000).
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1DeviceSheet as WG1DeviceSheetDialog
import app.protocol.dls.DlsMeshEndPoint
import app.protocol.rc.RcCommandFactory
import app.protocol.rc.RcCommandParser
import app.protocol.rc.RcCommands
import app.rc.link.LinkHolder
import app.agri.link.session.command.converter.CommandFactory
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult

internal class WG1DeviceSheetQueryDeviceInfo(private val sheet: WG1DeviceSheetDialog) :
    (SingleTask<*>) -> WGDeviceInfoResult {
    override fun invoke(it: SingleTask<*>): WGDeviceInfoResult {
        // With no link held, requireNotNull throws IllegalArgumentException("NO SESSION"), so the
        // task fails before anything is sent.
        val session = requireNotNull(LinkHolder.getLink()) { "NO SESSION" }
        // A null meshId falls back to a new 4-byte array instead of failing.
        val destination = DlsMeshEndPoint(sheet.device.meshId ?: ByteArray(4))
        val builder = CommandFactory.Builder()
        // Registered on the builder before build(), so the built factory includes it.
        builder.converters.put(RcCommandParser::class.java, RcCommandFactory())
        val command = builder
            .build()
            .create(RcCommands::class.java)
            .getDeviceInfo()

        return session
            .newRequest(command)
            .target(destination)
            .timeout(1000)
            .send()
            .await()
    }
}
