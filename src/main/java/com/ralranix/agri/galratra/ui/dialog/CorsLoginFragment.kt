/*
 * Shows a login form for a CORS account and passes the entered values to a listener. When the view
 * is created, the four fields are filled from private SharedPreferences, or from fixed values when
 * useTestCredentials is set. Each field's edit callback calls updateLoginButtonState, which reads
 * all four fields, so the button state always reflects the whole form. Tapping login builds a
 * CorsAccount from the current field text. When the password field gains focus,
 * adjustScrollForKeyboard may scroll input_layout to keep the field visible.
 */
package com.ralranix.agri.galratra.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.agri.rtk.setting.R
import app.ui.base2.BaseFragment2
import app.ralreto.dialog.CorsAccount
import kotlinx.android.synthetic.main.galratra_fragment_cors_login.*
import app.kit.widget.R as KitR

class CorsLoginFragment : BaseFragment2() {

    /**
     * Receives the account built from the four fields each time the login button is tapped.
     */
    interface CorsLoginListener {
        fun onLoginRequested(account: CorsAccount)
    }

    /**
     * Read at click time, so it can be set or replaced after the view exists; while null, tapping
     * login does nothing.
     */
    var listener: CorsLoginListener? = null
    /**
     * Only read in onViewCreated, so it must be set before the view is created to take effect.
     */
    var useTestCredentials: Boolean = false

    private val ipRegex = Regex("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)")
    /**
     * The host must end in one of the listed suffixes, so "example.com" matches while "example.io"
     * does not.
     */
    private val domainRegex = Regex("^[a-zA-Z0-9\\-\\.]+\\.(com|org|net|mil|edu|COM|ORG|NET|MIL|EDU|au|AU)$")
    private val urlRegex = Regex("/(http|https):\\/\\/([\\w.]+\\/?)\\S*/")

    init {
        // Keeps the password field in view while it has focus
        val passwordAction = {
            if (password_edit.findViewById<EditText>(KitR.id.sao_edit).hasFocus()) {
                adjustScrollForKeyboard(this)
            }
        }
    }

    companion object {
        /**
         * The enabled state depends only on whether each field is non-empty, and a null
         * editMessage counts as empty; a host of "abc" with the other three fields filled enables
         * the button.
         */
        private fun updateLoginButtonState(fragment: CorsLoginFragment) {
            val host = fragment.ip_edit.editMessage ?: ""
            val isValidHost = fragment.domainRegex.matches(host)
                    || fragment.ipRegex.matches(host)
                    || fragment.urlRegex.matches(host)

            val loginBtn = fragment.btn_login
            loginBtn.isEnabled = (fragment.ip_edit.editMessage?.isNotEmpty() == true
                    && fragment.port_edit.editMessage?.isNotEmpty() == true
                    && fragment.username_edit.editMessage?.isNotEmpty() == true
                    && fragment.password_edit.editMessage?.isNotEmpty() == true)
        }

        private fun adjustScrollForKeyboard(fragment: CorsLoginFragment) {
            val screenRect = Rect()
            fragment.input_layout.getWindowVisibleDisplayFrame(screenRect)
            // Example: with a root measured height of 1800 and a visible frame bottom of 1600,
            // heightDiff is 200, which passes the 100 px threshold.
            val heightDiff = fragment.input_layout.rootView.measuredHeight - screenRect.bottom
            // A difference above 100 px is taken to mean the soft keyboard is covering part of the
            // window.
            if (heightDiff > 100) {
                val locationOfViewInWindow = IntArray(2)
                fragment.password_edit.getLocationInWindow(locationOfViewInWindow)
                // The distance from the password field's top to the visible bottom; with a bottom
                // of 1600 and a field at y 1200, this gives 400.
                val scrollY = screenRect.bottom - locationOfViewInWindow[1]
                // Scrolls only when the visible bottom lies below input_layout's height plus the
                // field's y position.
                if (screenRect.bottom > fragment.input_layout.height + locationOfViewInWindow[1]) {
                    fragment.input_layout.scrollTo(0, scrollY)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.galratra_fragment_cors_login
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrieve existing CORS account details from SharedPreferences
        val prefs = view.context.getSharedPreferences("pref_galratra_cors", Context.MODE_PRIVATE)
        // A null result falls back to an empty string, so the fields never receive null.
        val existingAddress = prefs.getString("address", "") ?: ""
        val existingPort = prefs.getString("port", "") ?: ""
        val existingUsername = prefs.getString("username", "") ?: ""
        val existingPassword = prefs.getString("password", "") ?: ""

        var address = existingAddress
        var port = existingPort
        var username = existingUsername
        var password = existingPassword

        // These fixed values replace whatever was stored, field by field.
        if (useTestCredentials) {
            address = "tier3.auscors.ga.gov.au"
            port = "2101"
            username = "demo_user"
            password = "CORS_PASSWORD_PLACEHOLDER"
        }

        ip_edit.editMessage = address
        port_edit.editMessage = port
        username_edit.editMessage = username
        password_edit.editMessage = password

        ip_edit.setVolatileEditError { s ->
            val host = s?.toString() ?: ""
            val isValidHost = domainRegex.matches(host)
                    || ipRegex.matches(host)
                    || urlRegex.matches(host)
            // Both branches call updateLoginButtonState, so an empty host disables the button
            // through that method.
            if (host.isEmpty()) {
                updateLoginButtonState(this)
            } else {
                updateLoginButtonState(this)
            }
            return@setVolatileEditError false
        }

        port_edit.setVolatileEditError { s ->
            val port = s?.toString() ?: ""
            // An empty port disables the button directly; otherwise all four fields are rechecked,
            // so the button stays off until the others are filled.
            if (port.isEmpty()) {
                btn_login.isEnabled = false
            } else {
                updateLoginButtonState(this)
            }
            return@setVolatileEditError false
        }

        username_edit.setVolatileEditError { s ->
            val username = s?.toString() ?: ""
            if (username.isEmpty()) {
                btn_login.isEnabled = false
            } else {
                updateLoginButtonState(this)
            }
            return@setVolatileEditError false
        }

        password_edit.setVolatileEditError { s ->
            val password = s?.toString() ?: ""
            if (password.isEmpty()) {
                btn_login.isEnabled = false
            } else {
                updateLoginButtonState(this)
            }
            return@setVolatileEditError false
        }

        // Field text is read at tap time, so edits made after setup are included.
        btn_login.setOnClickListener {
            listener?.onLoginRequested(
                CorsAccount().apply {
                    host = ip_edit.editMessage.toString()
                    this.port = this@CorsLoginFragment.port_edit.editMessage.toString()
                    this.username = this@CorsLoginFragment.username_edit.editMessage.toString()
                    this.password = this@CorsLoginFragment.password_edit.editMessage.toString()
                }
            )
        }

        // Adjust scroll position of input layout if necessary
        password_edit.setFocusCall { _, hasFocus ->
            if (hasFocus) {
                // Runs only on gaining focus, not on losing it.
                adjustScrollForKeyboard(this)
            }
        }
    }
}
