/*
 * Fills the APN dialog's apn, name and password fields from an ApnInfo when run as a plain
 * function. Each value is written trimmed and only when non-empty; a null ApnInfo or null value
 * counts as empty, so the matching field keeps its current text.
 */
package com.ralranix.agri.operation.ugv.r.common.ui

import android.text.TextUtils
import android.widget.EditText
import app.resources2.ViewIds
import app.ugv.dialog.apn.XLinkApnDialog as XLinkNetworkApnDialog

class ApnFieldsUpdateAction(private val dialog: XLinkNetworkApnDialog, private val apn: XLinkNetworkApnDialog.ApnInfo?) : () -> Unit {
    override fun invoke() {
        if (!TextUtils.isEmpty(apn?.apn)) {
            dialog.requireView().findViewById<EditText>(ViewIds.et_apn).setText(apn!!.apn!!.toString().trim())
        }
        if (!TextUtils.isEmpty(apn?.name)) {
            dialog.requireView().findViewById<EditText>(ViewIds.et_name).setText(apn!!.name!!.toString().trim())
        }
        if (!TextUtils.isEmpty(apn?.password)) {
            dialog.requireView().findViewById<EditText>(ViewIds.et_pwd).setText(apn!!.password!!.toString().trim())
        }
    }

}
