/*
 * Dialog fragment that asks for a username and password. It inflates the shared input layout into
 * the KitFragment content frame and wires its buttons to PasswordClickListener, which returns
 * confirmed input to the caller through confirmCallback.
 */
package app.mapping.bounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.LayoutRes
import app.ui.fragment2.KitFragment
import kotlinx.android.synthetic.main.mapping_common_input_dialog.*

class PasswordDialog : KitFragment() {

  var confirmCallback: ((String, String) -> Unit)? = null

  // The password field's hint (CloudStationConnectFragment), applied when the view is created.
  private var hint: String? = null

  // Only a call made before onViewCreated changes the shown hint.
  fun setHint(hint: String) {
    this.hint = hint
  }

  /** 创建视图 (弹窗) */
  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      options: Bundle?): View? {
    val view = super.onCreateView(inflater, container, options)
    contentView = inflater.inflate(LayoutRes.mapping_common_input_dialog, contentFrame)
    return view
  }

  /** 销毁视图 (弹窗) */
  override fun onDestroyView() {
    super.onDestroyView()
  }

  /** 视图创建 */
  override fun onViewCreated(view: View, options: Bundle?) {
    super.onViewCreated(view, options)

    // The password is cleared whenever the view is created, so a recreated dialog never shows an
    // earlier entry.
    et_password.setText(null)
    hint?.let { et_password.hint = it }
    btn_cancel.setOnClickListener(
        PasswordClickListener(PasswordClickListener.NEGATIVE, this)
    )
    btn_ok.setOnClickListener(
        PasswordClickListener(PasswordClickListener.POSITIVE, this)
    )
  }
}
