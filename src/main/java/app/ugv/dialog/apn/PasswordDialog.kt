/*
 * Dialog fragment that inflates the shared input layout into the base fragment's content frame and
 * asks for a username and password. Both values are trimmed and must be non-empty; they are then
 * passed to onConfirm. The hint is only applied in onViewCreated, so setHint must be called before
 * the view is created.
 */
package app.ugv.dialog.apn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.common.ResUtils
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ui.fragment2.KitFragment

class PasswordDialog : KitFragment() {

    var onConfirm: ((username: String, password: String) -> Unit)? = null

    private var hint: String? = null

    /** The password field's hint. */
    fun setHint(hint: String) {
        this.hint = hint
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The returned view is the base fragment's, and the input layout is placed inside its
        // contentFrame.
        contentView = inflater.inflate(LayoutIds.r_ugv_common_input_dialog, contentFrame)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 清空密码框
        view.findViewById<EditText>(ViewIds.et_password).setText(null)
        hint?.let { view.findViewById<EditText>(ViewIds.et_password).hint = it }
        // 取消按钮
        view.findViewById<Button>(ViewIds.btn_cancel).setOnClickListener {
            dismiss()
        }
        // 确认按钮
        view.findViewById<Button>(ViewIds.btn_ok).setOnClickListener {
            val username = view.findViewById<EditText>(ViewIds.et_username).text.toString().trim()
            val password = view.findViewById<EditText>(ViewIds.et_password).text.toString().trim()
            // The password is checked first, so when both fields are empty only the password error
            // is shown.
            if (password.isEmpty()) {
                // If the string lookup throws, a fixed fallback text is shown as the error.
                view.findViewById<EditText>(ViewIds.et_password).error = try { ResUtils.resources.getString(StringResources.r_ugv_password_cannot_empty) } catch(e: Exception) { e.printStackTrace(); "[String Error]" }
                view.findViewById<EditText>(ViewIds.et_password).requestFocus()
            } else if (username.isEmpty()) {
                view.findViewById<EditText>(ViewIds.et_username).error = getString(StringResources.r_ugv_username_cannot_empty)
                view.findViewById<EditText>(ViewIds.et_username).requestFocus()
            } else {
                // The dialog does not dismiss itself after a valid confirm, and nothing happens if
                // onConfirm is null.
                onConfirm?.invoke(username, password)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
