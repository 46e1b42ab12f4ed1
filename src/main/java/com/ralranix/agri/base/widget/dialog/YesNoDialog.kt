/*
 * A confirmation dialog built on a chainable base dialog. Callers set its fields or use the fluent
 * setters before showing it. onCreate picks the layout and padding, and onViewCreated turns any
 * non-zero resource ids into their string or drawable fields, then binds the title, icon,
 * messages, optional checkbox and both buttons. Every view lookup goes through findCachedView,
 * which stores views by id until clearViews empties the store when the view is destroyed. A
 * positive countdownSeconds makes onResume lock the yes button behind a TickTimer countdown, which
 * onStop cancels.
 */
package com.ralranix.agri.base.widget.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import app.resources5.LayoutRes
import app.resources5.StringIds
import app.resources5.ViewIds
import app.task.TickTimer
import app.ui.dialog.BaseChainDialog
import support.ext.uiEx
/**
 * 确认提示框
 */
class YesNoDialog : BaseChainDialog<YesNoDialog>() {

    /**
     * 图标
     */
    @JvmField
    @DrawableRes
    var iconResId: Int = 0

    /**
     * 图标
     */
    var iconDrawable: Drawable? = null

    /**
     * 标题
     */
    @StringRes
    var titleId = 0

    /**
     * 标题
     */
    var title: String = ""

    /**
     * 内容
     */
    @JvmField
    @StringRes
    var messageId: Int = 0

    /**
     * 内容
     */
    @JvmField
    var message: String = ""

    /**
     * 辅助内容
     */
    var subMessage: String = ""

    /**
     *  可选项
     */
    var optionChecked: Boolean = false

    /**
     *  可选项
     */
    var optionVisible: Boolean = false

    /**
     *  可选项内容
     */
    var optionMessage: String = ""

    /**
     *  可选项内容
     */
    @StringRes
    var optionMessageId = 0

    /**
     * 确认按钮文字
     */
    var yesText: String = ""

    /**
     * 取消按钮文字
     */
    var noText: String = ""

    /**
     * 确认按钮文字
     */
    @StringRes
    var yesTextId: Int = StringIds.base_button_yes

    /**
     * 取消按钮文字
     */
    @StringRes
    var noTextId: Int = StringIds.base_button_no

    /**
     * 点击确定的回调方法
     */
    var yesCallback: ((YesNoDialog) -> Unit)? = null

    /**
     * 点击取消的回调方法
     */
    var noCallback: ((YesNoDialog) -> Unit)? = null

    /**
     * 是否点击自动消失
     */
    var autoDismiss = true

    /**
     * 内容文字对齐方式，默认居中
     */
    var gravity = Gravity.CENTER

    /**
     * 默认倒计时秒数
     */
    var countdownSeconds = 0

    // 剩余时间
    var remainingSeconds = 0

    // 定时器
    var timer: TickTimer? = null

    // 控件缓存
    var viewCache: HashMap<Int, View>? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // onViewCreated casts every lookup in this layout with a plain cast, so the layout must
        // contain tv_title, iv_icon, tv_message, tv_sub_message, cb_option, btn_yes and btn_no, or
        // binding throws.
        layoutId = LayoutRes.base_dialog_yesno
        setPaddingDp(24, 24, 24, 24)
    }

    /**
     * A cancel from the back key or an outside tap only runs noCallback, and autoDismiss is not
     * consulted here.
     */
    override fun onCancel(dialog: DialogInterface) {
        // 使用返回键或者点击空白处触发取消事件时触发
        noCallback?.invoke(this)
    }

    /**
     * Checks the cache first, then searches the current fragment view. Only non-null results are
     * stored, so a lookup made before the view exists returns null and is retried on the next
     * call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        return viewCache!![id] ?: run {
            view?.findViewById<View>(id)?.also {
                viewCache!![id] = it
            }
        }
    }

    /**
     * 留出对话框 开放方法
     */
    fun setMessage(message: String): YesNoDialog {
        this.message = message
        return this
    }

    /**
     * 留出对话框 开放方法
     */
    fun setTitle(title: String): YesNoDialog {
        this.title = title
        return this
    }

    /**
     * 留出对话框 开放方法
     */
    fun setYesText(text: String): YesNoDialog {
        this.yesText = text
        // Zeroing the id stops onViewCreated from replacing this text with the default resource
        // string. setTitle and setMessage have no such step, so a non-zero titleId or messageId
        // still overrides them.
        yesTextId = 0
        return this
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The countdown restarts from countdownSeconds on every resume, so after the dialog stops
        // mid-count it comes back showing the full count. yesText is already resolved here because
        // onViewCreated runs before resume.
        remainingSeconds = countdownSeconds
        if (remainingSeconds > 0) {
            (findCachedView(ViewIds.btn_yes) as Button).isEnabled = false
            timer = TickTimer(10, 1000) { _, tick ->
                this.uiEx {
                    // With countdownSeconds = 3 and remainingSeconds read as 3, 2, 1, the button
                    // shows "Yes(3)", "Yes(2)" and "Yes(1)" while disabled. The tick that reads 0
                    // re-enables the button, restores the plain yesText and stops the timer.
                    if (remainingSeconds <= 0) {
                        (findCachedView(ViewIds.btn_yes) as Button).isEnabled = true
                        (findCachedView(ViewIds.btn_yes) as Button).text = yesText
                        // The timer stops itself at zero. onStop covers the case where the dialog
                        // stops before the count ends.
                        timer?.cancel()
                    } else {
                        (findCachedView(ViewIds.btn_yes) as Button).isEnabled = false
                        (findCachedView(ViewIds.btn_yes) as Button).text = "$yesText(${remainingSeconds})"
                    }
                }
                remainingSeconds--
            }.apply {
                start()
            }

        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A non-zero titleId wins over a title set directly or through setTitle.
        if (titleId != 0) {
            title = getString(titleId)
        }
        // An empty title hides the row instead of leaving a blank gap.
        if (title.isEmpty()) {
            (findCachedView(ViewIds.tv_title) as TextView).visibility = View.GONE
        } else {
            (findCachedView(ViewIds.tv_title) as TextView).text = title
            (findCachedView(ViewIds.tv_title) as TextView).visibility = View.VISIBLE
        }
        if (iconResId != 0) {
            // A non-zero iconResId replaces any iconDrawable that was assigned directly.
            iconDrawable = ResourcesCompat.getDrawable(view.context.resources, iconResId, null)
        }
        if (iconDrawable == null) {
            (findCachedView(ViewIds.iv_icon) as ImageView).visibility = View.GONE
        } else {
            (findCachedView(ViewIds.iv_icon) as ImageView).visibility = View.VISIBLE
            (findCachedView(ViewIds.iv_icon) as ImageView).setImageDrawable(iconDrawable)
        }
        if (messageId != 0) {
            message = getString(messageId)
        }
        if (message.isEmpty()) {
            (findCachedView(ViewIds.tv_message) as TextView).visibility = View.GONE
        } else {
            (findCachedView(ViewIds.tv_message) as TextView).text = message
            (findCachedView(ViewIds.tv_message) as TextView).gravity = Gravity.CENTER
            (findCachedView(ViewIds.tv_message) as TextView).visibility = View.VISIBLE
        }
        if (subMessage.isEmpty()) {
            (findCachedView(ViewIds.tv_sub_message) as TextView).visibility = View.GONE
        } else {
            (findCachedView(ViewIds.tv_sub_message) as TextView).text = subMessage
            (findCachedView(ViewIds.tv_sub_message) as TextView).gravity = Gravity.CENTER
            (findCachedView(ViewIds.tv_sub_message) as TextView).visibility = View.VISIBLE
        }
        (findCachedView(ViewIds.tv_message) as TextView).gravity = Gravity.CENTER
        (findCachedView(ViewIds.tv_sub_message) as TextView).gravity = Gravity.CENTER
        // Both texts are first forced to center. Inside runIfAdded, only Gravity.LEFT or
        // Gravity.RIGHT change them, to START or END, so any other gravity value stays centered.
        runIfAdded {
            if (gravity == Gravity.LEFT) {
                (findCachedView(ViewIds.tv_message) as TextView).gravity =
                    Gravity.START
                (findCachedView(ViewIds.tv_sub_message) as TextView).gravity =
                    Gravity.START
            } else if (gravity == Gravity.RIGHT) {
                (findCachedView(ViewIds.tv_message) as TextView).gravity =
                    Gravity.END
                (findCachedView(ViewIds.tv_sub_message) as TextView).gravity =
                    Gravity.END
            }
        }
        (findCachedView(ViewIds.cb_option) as AppCompatCheckBox).isChecked =
            optionChecked
        (findCachedView(ViewIds.cb_option) as AppCompatCheckBox).visibility =
            if (optionVisible) View.VISIBLE else View.GONE
        (findCachedView(ViewIds.cb_option) as AppCompatCheckBox).setOnCheckedChangeListener { _, isChecked ->
            optionChecked = isChecked
        }
        if (optionMessageId != 0) {
            optionMessage = getString(optionMessageId)
        }
        // This check runs after the optionVisible one, so an empty optionMessage hides the
        // checkbox even when optionVisible is true.
        if (optionMessage.isEmpty()) {
            (findCachedView(ViewIds.cb_option) as AppCompatCheckBox).visibility = View.GONE
        } else {
            (findCachedView(ViewIds.cb_option) as AppCompatCheckBox).text =
                optionMessage
            (findCachedView(ViewIds.cb_option) as AppCompatCheckBox).visibility = View.VISIBLE
        }
        // yesTextId defaults to a resource id, so a directly assigned yesText shows only if
        // setYesText is used or the id is zeroed. The same holds for noText and noTextId, which
        // have no setter.
        if (yesTextId != 0) {
            yesText = getString(yesTextId)
        }
        (findCachedView(ViewIds.btn_yes) as Button).text = yesText
        (findCachedView(ViewIds.btn_yes) as Button).setOnClickListener {
            yesCallback?.invoke(this)
            if (autoDismiss) dismiss()
        }
        if (noTextId != 0) {
            noText = getString(noTextId)
        }
        (findCachedView(ViewIds.btn_no) as Button).text = noText
        (findCachedView(ViewIds.btn_no) as Button).setOnClickListener {
            // The callback runs before dismiss, so it can still read optionChecked from the live
            // checkbox state. With autoDismiss false, the callback must close the dialog itself.
            noCallback?.invoke(this)
            if (autoDismiss) dismiss()
        }

    }

    override fun clearViews() {
        // Only the entries are cleared and the map is kept, so findCachedView never hands back
        // views from a destroyed hierarchy.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache after the view is torn down means a recreated view is looked up fresh
        // instead of served stale instances.
        clearViews()
    }
}
