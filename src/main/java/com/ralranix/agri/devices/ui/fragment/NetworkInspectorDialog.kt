/*
 * Polls a device's link chain in a loop and shows each stage in this dialog. onResume starts a
 * StatusPollingTask on a worker. Each round it queries the RC link layer (with its channel and
 * version), the RC, the device-side link layer (with its version) and the flight controller,
 * writes into one shared LinkStatus and publishes it. onProgress copies that object into the
 * TextViews, using setStatusText for the status codes. onPause clears running4 so the loop ends
 * after its current round, and each onResume builds a new task.
 */
package com.ralranix.agri.devices.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.task.TaskRunner
import app.core.lib.devices.R
import app.rc.link.LinkHolder
import app.devices.model.DeviceInfo2
import app.protocol.network.RawBuffer
import app.protocol.network.TypedResultDecoder
import app.protocol.network.XLinkHSReadCommand
import app.protocol.network.SocketConfig
import app.ui.fragment2.KitFragment
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.session.XLinkProfileUtils
import app.util.ByteConverter
class NetworkInspectorDialog : KitFragment() {
	lateinit var uav: DeviceInfo2
	private var pollingTask: StatusPollingTask? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		contentView = inflater.inflate(R.layout.devices_dialog_network_inspector, contentFrame)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// This stops the loop only after its current round, which may still be waiting on a
		// request.
		pollingTask?.running4 = false
	}

	override fun onResume() {
		super.onResume()
		this.setTitle2(this.getString(R.string.devices_btn_checklink))
		this.isCancelable = false
		this.setNavVisible(true)
		this.setNavIconResId(R.drawable.ic_close)
		val status = LinkStatus()
		// One LinkStatus is made per resume and republished every time, so each field keeps its
		// last value across rounds.
		this.StatusPollingTask(uav, status).apply {
			// Any exception leaving compute, such as a missing link or a closed session, ends up
			// here: a toast with its message, then the dialog closes.
			onFailure {
				runWhenAlive {
					getKit().showLongToast(getString(R.string.devices_check_link_fail) + it.message)
					dismiss()
				}
			}
			onResult {

			}
			onProgress {
				// Progress can arrive after the view is destroyed, and requireView would throw
				// then.
				if (this@NetworkInspectorDialog.view == null) return@onProgress
				this@NetworkInspectorDialog.requireView().findViewById<TextView>(R.id.tv_channel).apply {
					text = if (it.channel < 0) "" else "" + it.channel
				}
				this@NetworkInspectorDialog.setStatusText(
					it.rcXlinkStatus,
					this@NetworkInspectorDialog.requireView()
						.findViewById<TextView>(R.id.tv_rc_xlink)
				)
				this@NetworkInspectorDialog.setStatusText(
					it.rcStatus,
					this@NetworkInspectorDialog.requireView().findViewById<TextView>(R.id.tv_rc)
				)
				this@NetworkInspectorDialog.setStatusText(
					it.deviceXlinkStatus,
					this@NetworkInspectorDialog.requireView()
						.findViewById<TextView>(R.id.tv_device_xlink)
				)
				this@NetworkInspectorDialog.setStatusText(
					it.deviceStatus,
					this@NetworkInspectorDialog.requireView().findViewById<TextView>(R.id.tv_device)
				)
				// A negative value means "not read" and shows as blank. Otherwise the top byte,
				// the next byte and the low 16 bits form the text, so 0x01020003 gives "1.2.3".
				this@NetworkInspectorDialog.requireView().findViewById<TextView>(R.id.tv_rc_xlink_version)
					.text =
					if (it.rcXlinkVersion < 0) {
						""
					} else "" + ((it.rcXlinkVersion shr 24) and 0xFF) + "." + ((it.rcXlinkVersion shr 16) and 0xFF) + "." + (it.rcXlinkVersion and 0xFFFF)
				this@NetworkInspectorDialog.requireView()
					.findViewById<TextView>(R.id.tv_remote_xlink_version).text =
					if (it.remoteXlinkVersion >= 0) {
						"" + ((it.remoteXlinkVersion shr 24) and 0xFF) + "." + ((it.remoteXlinkVersion shr 16) and 0xFF) + "." + (it.remoteXlinkVersion and 0xFFFF)
					} else {
						""
					}
			}
		}.also { pollingTask = it }.start()
	}

	/**
	 * -1 shows a red X, 0 unchecked, 1 checking and 2 a green normal. Any other code leaves the
	 * TextView unchanged. The poller only ever writes -1 and 2.
	 */
	fun setStatusText(status: Int, tv: TextView) {
		when (status) {
			-1 -> {
				tv.text = "X"
				tv.setTextColor(ContextCompat.getColor(tv.context, R.color.base_color_red))
				return
			}
			0 -> {
				tv.text = this@NetworkInspectorDialog.getString(R.string.devices_uncheck)
				tv.setTextColor(ContextCompat.getColor(tv.context, R.color.base_color_gray))
				return
			}
			1 -> {
				tv.text = this@NetworkInspectorDialog.getString(R.string.devices_checking)
				tv.setTextColor(ContextCompat.getColor(tv.context, R.color.base_color_text))
				return
			}
			2 -> {
				tv.text = this@NetworkInspectorDialog.getString(R.string.devices_normal)
				tv.setTextColor(ContextCompat.getColor(tv.context, R.color.base_color_green))
				return
			}
			else -> return
		}
	}

	/**
	 * The status fields stay blank until the first progress arrives.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		this.requireView().findViewById<TextView>(R.id.tv_rc_xlink).text = ""
		this.requireView().findViewById<TextView>(R.id.tv_rc).text = ""
		this.requireView().findViewById<TextView>(R.id.tv_device_xlink).text = ""
		this.requireView().findViewById<TextView>(R.id.tv_device).text = ""
	}


	inner class StatusPollingTask(
		val uav: DeviceInfo2,
		val status: LinkStatus
	) : TaskRunner<LinkStatus, Any?>() {
		/**
		 * Written from the UI thread in onPause and read by the worker loop.
		 */
		@Volatile
		var running4: Boolean = true

		override fun compute(): Any? {
			val link = LinkHolder.getLink() ?: throw RuntimeException("通信未初始化")
			while (running4) {
				// Checked each round, so a session that closes mid-poll ends the task through
				// onFailure.
				if (!link.isReady) throw RuntimeException("会话关闭，无法通信")
				val receiver = SocketConfig(uav.meshId)
				run {
					try {
						XLinkHSReadCommand<RawBuffer>(RawBuffer::class.java).apply {
							from = 1
							buffer = ByteConverter.getS32Bytes(0)
							state = 12
						}.let {
							// A null result jumps to return@run and skips both the update and
							// publishProgress. An exception instead marks the stage -1 and still
							// publishes.
							link.newRequest(it).timeout(10).execute().await()
						}?.let { result ->
							status.channel = ByteConverter.getUInt8(result.buffer, 1)
							val version =
								XLinkProfileUtils.INSTANCE.readVersion(link, 10)
							status.rcXlinkVersion = version
							status.rcXlinkStatus = 2
						} ?: return@run
					} catch (e: Exception) {
						status.rcXlinkStatus = -1
					}
					publishProgress(status)
				}
				// RC状态
				run {
					try {
						CommandManager.rcCommand.status.let {
							link.newRequest(it).timeout(10).execute().await()
						}?.let {
							status.rcStatus = 2
						} ?: return@run
					} catch (e: Exception) {
						status.rcStatus = -1
					}
					publishProgress(status)
				}
				// 设备端XLink状态及版本
				val readCmd = TypedResultDecoder<RawBuffer>(128, RawBuffer::class.java).apply {
					// The request carries a 4-byte payload and an 8-byte extra: a 4-byte header,
					// then the prefix copied into bytes 4..7. state becomes 8 + 2 = 10.
					val payload = byteArrayOf(0, 0, 0, 10)
					val prefix = byteArrayOf(0x24.toByte(), 0, 0, 0)
					val cmd = ByteArray(8)
					cmd[0] = 0x82.toByte()
					cmd[1] = 0
					cmd[2] = 4
					cmd[3] = 0
					System.arraycopy(prefix, 0, cmd, 4, 4)
					extra = cmd
					state = extra.size + 2
					buffer = payload
				}
				// This block does not publish its own progress. Its result reaches the UI with the
				// flight-controller publish below.
				try {
				readCmd
					.let {
						link.newRequest(it).target(receiver).timeout(10).execute().await()
					}?.let { result ->
						result.buffer?.let { buffer ->
							if (buffer.size < 8) {
								status.deviceXlinkStatus = -1
								return@let
							}
							var subBuffer = ByteArray(0)
							val buf0 = buffer[0].toInt() and 0xFF
							val buf1 = buffer[1].toInt() and 0xFF
							val len = ByteConverter.getUInt16(buffer, 2)
							// The 16-bit length at bytes 2..3 must fit after the 8-byte header.
							// With a 12-byte reply, len may be 0 to 4, and anything larger is
							// marked as a failure before the copy.
							if (len < 0 || len > buffer.size - 8) {
								status.deviceXlinkStatus = -1
								return@let
							}
							status.deviceXlinkStatus = 2
							val buf4 = buffer[4].toInt() and 0xFF
							val buf5 = buffer[5].toInt() and 0xFF
							val buf6 = buffer[6].toInt() and 0xFF
							val buf7 = buffer[7].toInt() and 0xFF
							if (len > 0) {
								subBuffer = ByteArray(len)
								System.arraycopy(buffer, 8, subBuffer, 0, len)
							}
							// The version is read only from a body of at least 4 bytes. Otherwise
							// it keeps its previous value, which starts at -1 and shows as blank.
							if (subBuffer.size >= 4) status.remoteXlinkVersion = ByteConverter.toU32(subBuffer, 0)
						}
					}
				} catch (e: Exception) {
					status.deviceXlinkStatus = -1
				}
				// 飞控状态
				run {
					try {
						CommandManager.fcCommand.fcData.let {
							link.newRequest(it).target(receiver).timeout(10).execute().await()
						}?.let {
							status.deviceStatus = 2
						} ?: return@run
					} catch (e: Exception) {
						status.deviceStatus = -1
					}
					publishProgress(status)
				}
				Thread.sleep(500)
			}
			return Unit
		}
	}

	/**
	 * Status fields start at 0 (unchecked), and the channel and versions start at -1, shown as
	 * blank until a read succeeds.
	 */
	class LinkStatus {
		var rcXlinkStatus = 0
		var rcXlinkVersion = -0x1L
		var channel = -0x1
		var rcStatus = 0
		var deviceXlinkStatus = 0
		var remoteXlinkVersion = -0x1L
		var deviceStatus = 0
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
