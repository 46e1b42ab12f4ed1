/*
 * Checks and dispatches the two buttons of PasswordDialog: POSITIVE passes the trimmed username
 * and password to the dialog's confirmCallback, and NEGATIVE dismisses the dialog.
 */
package app.mapping.bounds

import android.text.TextUtils
import android.view.View
import app.resource.StringResources
import app.common.ResUtils
import kotlinx.android.synthetic.main.mapping_common_input_dialog.*

/**
 * 弹窗控件点击事件
 */
class PasswordClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {

  companion object {

    const val POSITIVE = 1

    const val NEGATIVE = 0
  }

  override fun onClick(view: View) {
    when (mode) {
      POSITIVE -> {
        val username =
            (target as PasswordDialog).et_username.text.toString()
                .trim()
        val password =
            (target as PasswordDialog).et_password.text.toString()
                .trim()
        // The password is checked first, so with both fields empty only the password error is
        // shown and focused. With no confirmCallback set, a valid submit does nothing and the
        // dialog stays open.
        if (TextUtils.isEmpty(password)) {
          (target as PasswordDialog).et_password.error =
              ResUtils.getString(StringResources.mapping_password_cannot_empty)
          (target as PasswordDialog).et_password.requestFocus()
        } else if (TextUtils.isEmpty(username)) {
          (target as PasswordDialog).et_username.error =
              (target as PasswordDialog).getString(StringResources.mapping_username_cannot_empty)
          (target as PasswordDialog).et_username.requestFocus()
        } else {
          (target as PasswordDialog).confirmCallback?.invoke(username, password)
        }
      }
      NEGATIVE -> {
        (target as PasswordDialog).dismissDialog(false, false)
      }
    }

  }
}
