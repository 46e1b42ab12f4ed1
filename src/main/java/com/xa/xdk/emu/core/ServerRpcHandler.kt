/*
 * Receives debug RPC datagrams: each payload is parsed from JSON into an RpcRequest and passed to
 * the hub device whose address matches request.target, and an unmatched target is ignored.
 */
package com.xa.xdk.emu.core

import com.ralranix.agri.operation.session.util.JsonUtils
import device.link.PacketListener
import app.rpc.RpcRequest

class ServerRpcHandler : PacketListener {
    override fun onReceive(payload: ByteArray, endpoint: Any) {
        val requestJson = String(payload)
        val request = JsonUtils.getGson().fromJson(requestJson, RpcRequest::class.java)
        try {
            AppEmulatorManager.emulatorHub.devicesByAddress.get(request.target)
                ?.handleRpc(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
