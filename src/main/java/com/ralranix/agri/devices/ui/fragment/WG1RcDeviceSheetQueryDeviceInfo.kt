/*
 * Task body that sends a getDeviceInfo command over the current link session and returns the
 * WGDeviceInfoResult from await(). It waits with timeout(1000) and builds the command the same way
 * the WG1 query does.
 */
package com.ralranix.agri.devices.ui.fragment

import app.protocol.network.SocketConfig
import app.protocol.rc.RcCommandFactory
import app.protocol.rc.RcCommandParser
import app.protocol.rc.RcCommands
import app.rc.link.LinkHolder
import app.agri.link.session.command.converter.CommandFactory
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult

/**
 * An object, not a class: it holds no sheet, so one shared instance serves every call.
 */
internal object WG1RcDeviceSheetQueryDeviceInfo : (SingleTask<*>) -> WGDeviceInfoResult {
    override fun invoke(it: SingleTask<*>): WGDeviceInfoResult {
        // With no link held, this throws IllegalArgumentException("NO SESSION").
        val session = requireNotNull(LinkHolder.getLink()) { "NO SESSION" }
        // Every query targets this fixed SocketConfig address, whatever the device.
        val destination = SocketConfig("10.0.0.0")
        val builder = CommandFactory.Builder()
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
