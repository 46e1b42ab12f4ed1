/*
 * Shows a full-screen dialog for editing a device's APN, user name and password, kept in
 * rc.status. Each resume opens the SessionClient transport on a background task, fetches the
 * current values and writes them into rc.status and the inputs; each pause closes the transport.
 * OK sends the trimmed values as one comma-joined packet and waits for a reply through a
 * PendingResponse under key 0 in SessionClient.waiters.
 */
package com.xa.kit.widget.rc

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import app.info.rc.RcDevice
import app.rc.session.SessionClient
import app.rc.session.PendingResponse
import app.resources5.LayoutRes
import app.resources5.ViewIds
import app.task.LambdaSingleTask
import app.ui.fragment2.KitFragment

class WifiAPNDialog : KitFragment() {
    /**
     * Must be assigned before the view is created, since onViewCreated and onResume read its
     * status.
     */
    lateinit var rc: RcDevice
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Dismisses only on the first BACK event, ignoring auto-repeats; returning false leaves
        // the event unconsumed.
        d.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                dismiss()
            }
            false
        }
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)!!
        root.background = ColorDrawable(Color.TRANSPARENT)
        // The ViewIds lookups in onViewCreated and onResume depend on this layout.
        contentView = inflater.inflate(LayoutRes.xdk_rc_dialog_apn_settting, contentFrame)
        setCancelable(true)
        setNavVisible(false)
        setFullScreen(true)
        topBar.root.visibility = View.GONE
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Runs as a fire-and-forget task off the calling thread; nothing waits for the close.
        LambdaSingleTask<Unit> {
            SessionClient.transport.close()
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // The reply's first, second and third parts become APN, user name and password.
        val task = LambdaSingleTask<SessionClient.SessionInfo> {
            SessionClient.transport.open()

            Thread.sleep(500)

            SessionClient.sendRequest(SessionClient, 3, 1)
        }

        // Uses view?. because the view may be gone when the reply arrives; rc.status is still
        // updated then.
        task.onSuccess {
            rc.status.apn = it.first
            rc.status.userName = it.second
            rc.status.password = it.third

            view?.findViewById<EditText>(ViewIds.et_apn)?.setText(rc.status.apn)
            view?.findViewById<EditText>(ViewIds.et_name)?.setText(rc.status.userName)
            view?.findViewById<EditText>(ViewIds.et_pwd)?.setText(rc.status.password)
        }

        task.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etApn = view.findViewById<EditText>(ViewIds.et_apn)
        val etName = view.findViewById<EditText>(ViewIds.et_name)
        val etPwd = view.findViewById<EditText>(ViewIds.et_pwd)
        val btnOk = view.findViewById<TextView>(ViewIds.btn_ok)
        val ibBack = view.findViewById<ImageButton>(ViewIds.btn_back)

        // Shows cached values at once; onResume overwrites them when the reply arrives.
        etApn.setText(rc.status.apn)
        etName.setText(rc.status.userName)
        etPwd.setText(rc.status.password)

        btnOk.setOnClickListener {
            val apn = etApn.text.toString().trim()
            val name = etName.text.toString().trim()
            val pwd = etPwd.text.toString().trim()

            if (apn.isEmpty()) {
                Toast.makeText(context, "APN不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val task = LambdaSingleTask<Unit> {
                // Payload is "apn,name,password"
                val packet = SessionClient.Packet()
                packet.type = 9
                packet.deviceId = 0
                // Uses the UTF-8 byte count, so non-ASCII input counts several bytes per
                // character.
                packet.length = (apn + "," + name + "," + pwd).toByteArray().size
                packet.payload = ((apn + "," + name + "," + pwd).toByteArray())

                // Reuses any waiter already under key 0, otherwise registers one before sending so
                // the reply has a place to land.
                val p = SessionClient.waiters[0] ?: run {
                    val p = PendingResponse()
                    SessionClient.waiters.put(0, p)
                    p
                }

                SessionClient.transport.send(packet)

                // Up to three waits of 500 ms for the reply
                var success = false
                // Gives the device about 1.5 s in total before the task fails with a timeout
                // message.
                for (i in 0 until 3) {
                    if (p.waitFor(500)) {
                        success = true
                        break
                    }
                }

                if (!success) {
                    throw RuntimeException("指令超时")
                } else {
                    val res = p.read()
                    // An empty reply or a first byte of 0x00 counts as failure; masking with 0xFF
                    // reads the signed byte as 0–255.
                    if (res.isEmpty() || res[0].toInt().and(0xFF) == 0x00) {
                        throw RuntimeException("设置失败")
                    }

                    // Cached values change only after a successful reply, so a failed save leaves
                    // them as they were.
                    rc.status.apn = apn
                    rc.status.userName = name
                    rc.status.password = pwd
                }
            }

            task.onSuccess {
                kit!!.showLongToast("设置成功")
                dismiss()
            }

            task.onError {
                // Shows the thrown message, or a default text when it is null.
                kit!!.showLongToast(it.message ?: "设置失败")
            }

            task.start()

        }

        ibBack.setOnClickListener {
            dismiss()
        }
    }
}
