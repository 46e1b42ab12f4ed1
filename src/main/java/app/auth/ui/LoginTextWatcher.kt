/*
 * Enables the login button only while both the user-name and password fields hold non-blank text,
 * reading both fields from the host fragment's view on each text change.
 */
package app.auth.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import app.resources5.ViewIds

class LoginTextWatcher(val host: PasswordLoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * requireView throws if the fragment has no view, so this must only fire while the fragment is
     * attached; trimming makes a field of spaces alone count as empty.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val state = PasswordLoginFragment.DEFAULT_FLAG
        val etPhone = host.requireView().findViewById<EditText>(ViewIds.auth_et_login_user_name).text.toString().trim()
        val etPassword =
            host.requireView().findViewById<EditText>(ViewIds.auth_et_login_password).text.toString().trim()
        val btn_login = host.requireView().findViewById<Button>(ViewIds.btn_login)
        btn_login.isEnabled = etPhone.isNotEmpty() && etPassword.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
