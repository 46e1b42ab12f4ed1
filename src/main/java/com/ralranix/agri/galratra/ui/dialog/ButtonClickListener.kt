/*
 * Handles clicks for both buttons of the APN dialog, with mode choosing the action and owner cast
 * to APNSettingDialog. Mode 0 dismisses the dialog. Mode 1 reads the three fields and saves them
 * to preferences when the address is not empty. It then starts a LambdaSingleTask that sends a
 * setApn request over the current ConnectionState session to RtkHolder.connection. The outcome is
 * shown as a toast, and the dialog closes on success.
 */
package com.ralranix.agri.galratra.ui.dialog

import android.content.Context
import android.view.View
import androidx.core.content.edit
import app.rtk.connect.ConnectionState
import app.rtk.config.RtkHolder
import app.task.LambdaSingleTask
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.xrtk.model.APN
import kotlinx.android.synthetic.main.galratra_setting_apn_dialog.*

// 0 关闭对话框，1 保存并下发 APN 设置
class ButtonClickListener(private val mode: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val F = owner as APNSettingDialog
                F.dismiss()
            }

            1 -> {
                run {
                    run {
                        val F = owner as APNSettingDialog
                        val address = F.et_address.getEditMessage()
                        val username = F.et_username.getEditMessage()
                        val password = F.et_password.getEditMessage()
                        // When the fragment has no context, nothing is saved, but the request
                        // below is still built and started.
                        F.context?.apply {
                            // An empty or null address skips saving entirely and leaves earlier
                            // stored values unchanged; the request is still sent.
                            if (address?.isNotEmpty() == true) {
                                val pref = getSharedPreferences(
                                    "pref_galratra_apn",
                                    Context.MODE_PRIVATE
                                )
                                // An empty username or password is removed instead of stored. When
                                // the dialog reloads, the missing key gives an empty string again.
                                pref.edit {
                                    putString("address", address)
                                    if (username?.isNotEmpty() == true) {
                                        putString("username", username)
                                    } else {
                                        remove("username")
                                    }
                                    if (password?.isNotEmpty() == true) {
                                        putString("password", password)
                                    } else {
                                        remove("password")
                                    }
                                }
                            }
                        }

                        // The task body reports failure only by throwing: first for a missing
                        // session, then for a result that is not true.
                        val task = LambdaSingleTask {
                            val session = ConnectionState.session
                            val conn = RtkHolder.connection
                            if (session == null) {
                                throw IllegalArgumentException("No Session")
                            }
                            // The raw field values go into the command, including null or empty
                            // username and password, even when the save step above was skipped.
                            val command =
                                APN.create(F.networkMode, address, username, password)
                            // Comparing with != true treats both null and false as failure.
                            if (session.newRequest(RtkHolder.api.setApn(command)).target(conn).execute().result != true) {
                                throw RuntimeException("Set APN Failure")
                            }
                        }
                        task.onSuccess {
                            F.runIfAdded {
                                F.getIKit().showLongToast("Set APN OK")
                                F.dismiss()
                            }
                        }
                        task.onError { e ->
                            F.runIfAdded {
                                // A timeout gets a fixed message. Any other error shows its own
                                // message, such as "No Session" or "Set APN Failure", or an empty
                                // toast when the message is null.
                                if (e is CommandTimeoutException) {
                                    F.getIKit().showLongToast("Set APN Timeout")
                                } else {
                                    F.getIKit().showLongToast(e.message ?: "")
                                }
                            }
                        }
                        // Every click on apply builds and starts a new task, so clicking more than
                        // once sends more than one request.
                        task.start()
                    }
                }
            }

            else -> throw NullPointerException()
        }
    }
}
