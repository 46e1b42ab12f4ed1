/*
 * Turns the register button on only when the phone, code, new password and confirm password fields
 * are all non-blank after trimming, and off again as soon as any of them is cleared.
 */
package app.auth.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import app.resources5.ViewIds

class RegisterTextWatcher(val host: RegisterDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Only emptiness is tested, so a code of three spaces trims to empty and keeps the button off
     * even when the other three fields are filled.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val state = RegisterDialog.STATE_IDLE
        val etPhone = host.requireView().findViewById<EditText>(ViewIds.et_phone).text.toString().trim()
        val etCode = host.requireView().findViewById<EditText>(ViewIds.et_code).text.toString().trim()
        val etSetPassword = host.requireView().findViewById<EditText>(ViewIds.et_set_password).text.toString().trim()
        val etConfirmPassword = host.requireView().findViewById<EditText>(ViewIds.et_confirm_password).text.toString().trim()
        val btn_login = host.requireView().findViewById<Button>(ViewIds.btn_register)
        btn_login.isEnabled =
            etPhone.isNotEmpty() && etCode.isNotEmpty() && etSetPassword.isNotEmpty() && etConfirmPassword.isNotEmpty()

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
