/*
 * Shows a dialog fragment for editing an APN address, username and password, loading the values
 * from the private preference file "pref_galratra_apn" when the view is created. The back and
 * apply buttons both hand their clicks to ButtonClickListener, which saves the values, sends them
 * and reads networkMode from this dialog. setTitle has to be called before onViewCreated, because
 * the title is copied into tv_title only at that point. While the soft keyboard is up, the input
 * area is scrolled whenever the password field gains focus.
 */
package com.ralranix.agri.galratra.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.resources.strings.LayoutIds
import app.resources5.ViewIds as ViewIds5
import app.ui.base2.BaseFragment2
import kotlinx.android.synthetic.main.galratra_setting_apn_dialog.*

class APNSettingDialog : BaseFragment2() {

    // This value is read only in onViewCreated, so calling setTitle after the view exists does not
    // change the title on screen.
    private var dialogTitle = ""
    // The apply listener passes this value unchanged to APN.create, so it must be set before apply
    // is pressed.
    var networkMode = 1

    override fun getLayoutId(): Int = LayoutIds.galratra_setting_apn_dialog

    init {
        val IP_ADDRESS =
            Regex("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)")
        val DOMAIN_NAME = Regex("^[a-zA-Z0-9\\-\\.]+\\.(com|org|net|mil|edu|COM|ORG|NET|MIL|EDU|au|AU)$")
        val WEB_URL = Regex("/(http|https):\\/\\/([\\w.]+\\/?)\\S*/")
        val passwordAction = {
            if (et_password.findViewById<EditText>(ViewIds5.sao_edit).hasFocus()) {
                scrollToPassword(this)
            }
        }
    }

    fun setTitle(title: String) {
        dialogTitle = title
    }


    override fun onViewCreated(view: View, saved: Bundle?) {
        super.onViewCreated(view, saved)
        val context = view.context
        // ButtonClickListener writes this same file with the same keys, so the dialog reopens with
        // the last saved values; a missing key loads as an empty string.
        val pref = context.getSharedPreferences("pref_galratra_apn", Context.MODE_PRIVATE)
        val address = pref.getString("address", "") ?: ""
        val username = pref.getString("username", "") ?: ""
        val password = pref.getString("password", "") ?: ""
        tv_title.text = dialogTitle

        btn_back.setOnClickListener(ButtonClickListener(0, this))

        et_address.setEditMessage(address)
        et_username.setEditMessage(username)
        et_password.setEditMessage(password)

        // The address text alone decides whether apply is enabled: empty text disables it and any
        // other text enables it.
        et_address.setVolatileEditError { editable ->
            val text = editable?.toString() ?: ""
            if (text.isEmpty()) {
                btn_apply.isEnabled = false
            } else {
                btn_apply.isEnabled = true
            }
            false
        }

        et_username.setVolatileEditError { false }

        et_password.setVolatileEditError { editable -> false }


        // When the password field gains focus, the scroll check runs so that the keyboard does not
        // hide the field.
        et_password.setFocusCall { _, b ->
            if (b) {
                scrollToPassword(this)
            }
        }

        btn_apply.setOnClickListener(ButtonClickListener(1, this))
    }

    companion object {
        /**
         * The keyboard height is the root view's measured height minus the bottom of the visible
         * frame. For example, 1920 - 1200 = 720, which is above 100, so the method goes on. With
         * the password top at y = 400 and an input_layout height of 600, the check 1200 > 1000
         * passes, and the layout scrolls by 1200 - 400 = 800.
         */
        private fun scrollToPassword(F: APNSettingDialog) {
            run {
                // 获取滚动区域的位置信息
                val rect = Rect()
                F.input_layout.getWindowVisibleDisplayFrame(rect)
                // 使用ScrollView的全局位置计算软键盘的高度
                val keypadHeight: Int = F.input_layout.rootView.measuredHeight - rect.bottom

                // 如果软键盘高度过小，则忽略此次滚动
                if (keypadHeight <= 100) return@run

                // 获取密码输入框在窗口中的坐标
                var y = 0
                val coords = IntArray(2)
                // getLocationInWindow fills the array as [x, y], so index 1 holds the top edge of
                // the field in window coordinates.
                F.et_password.getLocationInWindow(coords)
                y = coords[1]

                // 使用软键盘弹出后滚动条能够看到的区域的底部坐标计算软键盘遮盖部分的高度
                val overRaidenHeight = rect.bottom - y

                // 可视区域底部低于输入框坐标加滚动区域高度时，按遮盖高度滚动
                if (rect.bottom > y + F.input_layout.height) {
                    // scrollTo sets an absolute offset, so running this again with the same values
                    // does not add to the scroll.
                    F.input_layout.scrollTo(0, overRaidenHeight)
                }
            }
        }
    }
}
