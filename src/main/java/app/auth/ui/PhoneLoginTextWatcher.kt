/*
 * Enables the SMS-code screen's login button only while both the phone and code fields are
 * non-blank after trimming, checked again on each text change.
 */
package app.auth.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import app.resources5.ViewIds

class PhoneLoginTextWatcher(val host: SmsCodeLoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Both fields are looked up by id on each call, so the same watcher can be attached to either
     * field and still judge both.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val state = SmsCodeLoginFragment.DEFAULT_FLAG
        val etPhone = host.requireView().findViewById<EditText>(ViewIds.et_phone).text.toString().trim()
        val etCode =
            host.requireView().findViewById<EditText>(ViewIds.et_code).text.toString().trim()
        val btn_login = host.requireView().findViewById<Button>(ViewIds.btn_login)

        btn_login.isEnabled = etPhone.isNotEmpty() && etCode.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
