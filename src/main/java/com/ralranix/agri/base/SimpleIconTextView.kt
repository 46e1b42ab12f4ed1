package com.ralranix.agri.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources5.LayoutRes
import app.resources5.Styleable
import app.resources5.ViewIds

class SimpleIconTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var text: String? = null
        set(value) {
            field = value
            // A new value reaches the child views at once, as soon as they have been inflated.
            updateViews()
        }

    var icon: Int = 0
        set(value) {
            field = value
            updateViews()
        }

    var iconPadding: Int = 8
        set(value) {
            field = value
            updateViews()
        }

    var iconView: ImageView? = null
    var textView: TextView? = null

    init {
        // Attributes are read before inflation, while the view is detached, so these setters only
        // store values. Line 100 applies them.
        context?.obtainStyledAttributes(attrs, Styleable.SimpleIconTextView)?.also { a ->
            try {
                text = a.getString(Styleable.SimpleIconTextView_android_text)
                icon =
                    a.getResourceId(Styleable.SimpleIconTextView_android_src, 0)
            } finally {
                a.recycle()
            }
        }
        inflate(context, LayoutRes.base_widget_simple_icon_textview, this)
        iconView = findViewById<ImageView>(ViewIds.iv_icon)?.apply {
            isEnabled = this@SimpleIconTextView.isEnabled
        }
        textView = findViewById<TextView>(ViewIds.tv_text)
            ?.apply { isEnabled = this@SimpleIconTextView.isEnabled }
        updateViews()
    }

    fun updateViews() {
        val ctx = context ?: return
        val icv = iconView ?: return
        val tv = textView ?: return
        // Icon 0 means no icon, and the image view is hidden.
        icv.visibility = if (icon == 0) GONE else VISIBLE
        icv.setImageResource(icon)
        // This only applies when the icon sits in a ConstraintLayout. For example, iconPadding 8
        // at density 2.0 gives a bottom margin of 16, and toInt truncates any fraction.
        icv.layoutParams
            .let { it as? ConstraintLayout.LayoutParams }
            ?.apply { bottomMargin = (iconPadding.toFloat() * ctx.resources.displayMetrics.density).toInt() }

        tv.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Children follow the enabled state whenever they exist.
        run {
            textView?.isEnabled = enabled
            iconView?.isEnabled = enabled
        }
    }
}
