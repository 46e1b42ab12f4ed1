/*
 * Handles a tap on a hotspot item by opening a Wi-Fi settings dialog prefilled from the detail
 * page's state. On confirm, it runs the page's WifiConfigTask with the entered values. The task's
 * success and error callbacks log a message and, while the page is attached, show an OK dialog
 * with the outcome.
 */
package com.xa.kit.widget.rc

import app.common.ResUtils
import app.error.ErrorInfo
import app.rc.detail.ui.DeviceDetailFragment
import app.rc.detail.ui.WifiSettingsDialog
import app.resources5.StringIds
import app.ui.dialog.OkMessageDialog
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.common.exception.CommonException

/**
 * Used as a function value; the clicked item is not read, since all data comes from the fragment.
 */
class HotspotEditClickAction(private val fragment: DeviceDetailFragment) : (TextSaoItem) -> Unit{
    override fun invoke(it: TextSaoItem) {
        val dialog = WifiSettingsDialog()
        dialog.ssid = fragment.state.details.name
        // The password field is prefilled from details.label, not from a password field.
        dialog.password = fragment.state.details.label
        dialog.ssidEnabled = true
        dialog.listener = object : WifiSettingsDialog.Listener {
            override fun onCancel() {

            }

            override fun onConfirm(ssid: String, pwd: String) {
                fragment.WifiConfigTask(ssid, pwd)
                    .onSuccess {
                        val res = StringIds.xdk_rc_hotspot_edit_ok
                        // If the string lookup throws, the stack trace is printed and a
                        // placeholder is logged instead, so the success dialog is still shown.
                        val msg = try {
                            ResUtils.getString(res)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        fragment.helper.logInfo(msg)
                        fragment.runIfAttached {
                            val d = OkMessageDialog()
                            // The success dialog uses the same string as its title and has no
                            // message.
                            d.titleId = res
                            d.showDialog(fragment.activity?.supportFragmentManager)
                        }
                    }
                    .onError {
                        // Stays empty unless the error is a CommonException, so any other error
                        // shows only the fail title.
                        var msg = ""
                        if (it is CommonException){
                            // Codes other than 35001 to 35003 give resId 0, which is still passed
                            // to ErrorInfo.format.
                            val res = when(it.code){
                                35001 -> StringIds.xdk_rc_hotspot_edit_fail_35001

                                35002 -> StringIds.xdk_rc_hotspot_edit_fail_35002

                                35003 -> StringIds.xdk_rc_hotspot_edit_fail_35003

                                else -> 0
                            }
                            msg = ErrorInfo().apply { resId = res }.format(it)
                        }
                        // The edit dialog has closed by now: the message dialog is shown through the
                        // page's activity, only while the page is attached.
                        fragment.runIfAttached {
                            fragment.helper.logInfo(msg)
                            val d = OkMessageDialog()
                            d.titleId = StringIds.xdk_rc_hotspot_edit_fail
                            d.message = msg
                            d.showDialog(fragment.activity?.supportFragmentManager)
                        }
                    }
                    .start()
            }
        }

        // An IllegalStateException from show is swallowed, so the tap then opens no dialog.
        try {
            dialog.show(fragment.parentFragmentManager, "DIALOG")
        }catch (error: IllegalStateException){

        }
    }
}
