/*
 * Enables the confirm button of the forgotten-password dialog only when the phone, code, new
 * password and confirm password fields are all non-blank after trimming; the check reruns on each
 * text change and reads every field from the host's view.
 */
package app.auth.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import app.resources5.ViewIds

class ResetPasswordTextWatcher(val host: ForgetPasswordDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val state = ForgetPasswordDialog.DEFAULT_FLAG
        val etPhone = host.requireView().findViewById<EditText>(ViewIds.et_phone).text.toString().trim()
        val etCode = host.requireView().findViewById<EditText>(ViewIds.et_code).text.toString().trim()
        val etSetPassword = host.requireView().findViewById<EditText>(ViewIds.et_set_password).text.toString().trim()
        val etConfirmPassword = host.requireView().findViewById<EditText>(ViewIds.et_confirm_password).text.toString().trim()
        val btn_confirm = host.requireView().findViewById<Button>(ViewIds.btn_confirm)
        // Both branches set the flag, so the button always follows the latest text: clearing any
        // one field, even down to whitespace, disables it again.
        if (etPhone.isNotEmpty() && etCode.isNotEmpty() && etSetPassword.isNotEmpty() && etConfirmPassword.isNotEmpty()) {
            btn_confirm.isEnabled = true
        } else {
            btn_confirm.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
