package app.rc.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.resources5.LayoutRes
import app.resources5.ViewIds

/**
 * The RC hotspot editor that the RC detail pages open: the SSID and password, prefilled from the RC's state.
 * OK hands the typed pair to the listener and closes the dialog, as cancel does; the caller shows the result
 * of the change over its own page.
 */
class WifiSettingsDialog : DialogFragment() {

    interface Listener {
        fun onConfirm(ssid: String, password: String)
        fun onCancel()
    }

    var ssid: String = ""
    var password: String = ""
    var ssidEnabled = true
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.kit_dialog_wifi_settings, container, false)
        val etSsid = view.findViewById<EditText>(ViewIds.et_ssid)
        val etPassword = view.findViewById<EditText>(ViewIds.et_set_password)
        etSsid.setText(ssid)
        etSsid.isEnabled = ssidEnabled
        etPassword.setText(password)
        view.findViewById<View>(ViewIds.btn_ok).setOnClickListener {
            ssid = etSsid.text.toString()
            password = etPassword.text.toString()
            listener?.onConfirm(ssid, password)
            dismiss()
        }
        view.findViewById<View>(ViewIds.btn_cancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        return view
    }

    /** Runs the block on the main thread while the dialog is still shown; later it is dropped. */
    fun runWhenAlive(block: () -> Unit) {
        val host = activity ?: return
        host.runOnUiThread { if (isAdded) block() }
    }
}
