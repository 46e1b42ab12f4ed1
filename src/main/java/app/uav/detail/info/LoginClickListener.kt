/*
 * Handles both buttons of the login dialog: cancel closes it, and OK checks the two text fields
 * before handing the trimmed username and password to the dialog's onSubmit callback. Every view
 * is reached through the dialog's findCachedView, and each result is asserted non-null, so clicks
 * must arrive while the dialog's view exists.
 */
package app.uav.detail.info

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.common.ResUtils.getString as string
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources

/**
 * kind is typed Any; only a LoginDialog is handled, and any other value throws on the first click.
 */
class LoginClickListener(val kind: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            is LoginDialog -> {
                when (v?.id) {
                    ResourceIds.btn_cancel -> {
                        kind.dismissDialog(false, false)
                    }
                    ResourceIds.btn_ok -> {
                        // Both values are trimmed, so a field holding only spaces counts as empty.
                        val username = kind.findCachedView<EditText>(ResourceIds.et_username)!!.text.toString().trim()
                        val password = kind.findCachedView<EditText>(ResourceIds.et_password)!!.text.toString().trim()
                        // Password is checked before username, so when both are blank only the
                        // password field shows its error and takes focus.
                        when {
                            TextUtils.isEmpty(password) -> {
                                kind.findCachedView<EditText>(ResourceIds.et_password)!!.error = string(StringResources.p_uav_password_cannot_empty)
                                kind.findCachedView<EditText>(ResourceIds.et_password)!!.requestFocus()
                            }
                            TextUtils.isEmpty(username) -> {
                                kind.findCachedView<EditText>(ResourceIds.et_username)!!.error = kind.getString(StringResources.p_uav_username_cannot_empty)
                                kind.findCachedView<EditText>(ResourceIds.et_username)!!.requestFocus()
                            }
                            else -> {
                                // OK is disabled before the callback runs so further taps cannot
                                // submit again; nothing in this listener turns it back on.
                                kind.findCachedView<Button>(ResourceIds.btn_ok)!!.isEnabled = false
                                kind.onSubmit?.invoke(username, password)
                            }
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
