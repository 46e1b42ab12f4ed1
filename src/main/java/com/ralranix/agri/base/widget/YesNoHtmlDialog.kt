/*
 * Full-screen, non-cancelable Yes/No dialog whose message is parsed as HTML, with every link sent
 * to onLinkClickListener. Callers set the public fields and callbacks before show(). onCreateView
 * builds the binding by hand from the inflated layout, and onViewCreated reads those fields to
 * fill in the title, message, button texts and colors. Each button gets an ActionClickListener
 * that dismisses the dialog and then runs the matching callback.
 */
package com.ralranix.agri.base.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.resources5.ColorRes
import app.resources5.LayoutRes
import app.resources5.StringIds
import app.resources5.ViewIds
import com.app.res.databinding.AuthDialogYesNoBinding
import app.util.LinkSpan

/**
 * 消息支持 HTML 链接的 Yes/No 对话框
 *
 * 1. 支持可指定的Yes/No文本
 * 2. 支持可指定的标题/消息
 * 3. 支持可指定的Yes/No回调
 */
class YesNoHtmlDialog : DialogFragment() {
    /**
     * Assigned in onCreateView and read in onViewCreated. Reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: AuthDialogYesNoBinding
    var title: String? = null
    var message: String? = null

    /**
     * Zero in any of these four means use the default string or color resource in onViewCreated.
     */
    var noButtonTextRes: Int = 0
    var yesButtonTextRes: Int = 0
    var noButtonColor: Int = 0
    var yesButtonColor: Int = 0

    var onNoClickListener: (() -> Unit)? = null
    var onYesClickListener: (() -> Unit)? = null
    /**
     * Receives the href of the tapped link in the message.
     */
    var onLinkClickListener: ((String) -> Unit)? = null

    var messageGravity: Int = Gravity.CENTER

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCancelable(false)
            // The fragment flag is set too because DialogFragment applies its own cancelable state
            // to the dialog. Without it, back presses or outside taps could close the dialog, and
            // only the buttons should.
            this@YesNoHtmlDialog.isCancelable = false
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        (dialog.window)?.let {
            // A transparent window background lets only the layout's own background show, on a
            // full-screen window dimmed to 0.6.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setDimAmount(0.6f)
        }
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先将自身从 manager 中移除，再显示
            val ft = manager.beginTransaction()
            // Queues removal of this instance ahead of show's add, so showing an instance that is
            // already added does not fail. Any exception, such as committing after state is saved,
            // is only printed, so a failed show is silent.
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            LayoutRes.auth_dialog_yes_no,
            container,
            false
        )
        val btnNo: AppCompatButton? = root.findViewById(ViewIds.btn_no)
        val btnYes: AppCompatButton? = root.findViewById(ViewIds.btn_yes)
        val line: View? = root.findViewById(ViewIds.line)
        val yesNoMsg: AppCompatTextView? = root.findViewById(ViewIds.yes_no_msg)
        val yesNoTitle: AppCompatTextView? = root.findViewById(ViewIds.yes_no_title)
        if (btnNo == null || btnYes == null || line == null || yesNoMsg == null || yesNoTitle == null) {
            // Names the first missing view, checked in the order btn_no, btn_yes, line,
            // yes_no_msg, yes_no_title.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(if (btnNo == null) ViewIds.btn_no else if (btnYes == null) ViewIds.btn_yes else if (line == null) ViewIds.line else if (yesNoMsg == null) ViewIds.yes_no_msg else ViewIds.yes_no_title))
        } else {
            // The layout's root must be a LinearLayout, or this cast throws.
            val layout = root as LinearLayout
            viewBinding = AuthDialogYesNoBinding(layout, btnNo, btnYes, line, yesNoMsg, yesNoTitle)
            return layout
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.yesNoTitle.apply {
            // A null or empty title hides the title view entirely.
            visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            text = title
        }

        viewBinding.yesNoMsg.apply {
            gravity = messageGravity
            text = message
            // Links only respond to taps with LinkMovementMethod set. The plain text assigned just
            // before is replaced by the spanned text below.
            movementMethod = LinkMovementMethod.getInstance()

            // A null message becomes an empty string before HTML parsing.
            val htmlString = message ?: ""
            val onSpanClicked = fun(url: String) {
                onLinkClickListener?.invoke(url)
            }
            val spanned = Html.fromHtml(htmlString)
            // Only a SpannableStringBuilder result is edited in place. Any other result falls back
            // to the raw string, so its tags would show as plain text.
            val ssb = if (spanned is SpannableStringBuilder) {
                val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = spanned.getSpanStart(span)
                        val spanEnd = spanned.getSpanEnd(span)
                        when (span) {
                            is URLSpan -> {
                                val url = span.url
                                // The original URLSpan is removed first so that only the LinkSpan,
                                // covering the same range, handles the tap.
                                spanned.removeSpan(span)
                                val linkSpan = LinkSpan(onSpanClicked, url)
                                spanned.setSpan(
                                    linkSpan,
                                    spanStart,
                                    spanEnd,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
                spanned
            } else {
                SpannableStringBuilder(htmlString)
            }
            text = ssb
        }

        // Zero falls back to a color resource. Otherwise the value is first tried as a resource id
        // below.
        val noColor = if (noButtonColor == 0) {
            ColorRes.auth_color_E0000000
        } else {
            noButtonColor
        }
        val yesColor = if (yesButtonColor == 0) {
            ColorRes.auth_green_dark
        } else {
            yesButtonColor
        }

        viewBinding.primaryButton.apply {
            setText(if (noButtonTextRes == 0) StringIds.auth_disagree else noButtonTextRes)
            try {
                // If the value is not a color resource id, the lookup throws and the value is used
                // as a color int instead. For example, 0xFF00FF00.toInt() is applied directly as
                // green.
                setTextColor(requireContext().resources.getColor(noColor))
            } catch (t: Throwable) {
                setTextColor(noColor)
            }
            // Index 0 routes this button to onNoClickListener.
            setOnClickListener(ActionClickListener(0, this@YesNoHtmlDialog))
        }

        viewBinding.secondaryButton.apply {
            setText(if (yesButtonTextRes == 0) StringIds.auth_agree else yesButtonTextRes)
            try {
                setTextColor(requireContext().resources.getColor(yesColor))
            } catch (t: Throwable) {
                setTextColor(yesColor)
            }
            // Index 1 routes this button to onYesClickListener.
            setOnClickListener(ActionClickListener(1, this@YesNoHtmlDialog))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ActionClickListener(
        private val index: Int,
        private val dialog: YesNoHtmlDialog
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                1 -> {
                    // The dialog is dismissed before the callback runs, so the callback cannot
                    // keep it open.
                    dialog.dismiss()
                    dialog.onYesClickListener?.invoke()
                }
                0 -> {
                    dialog.dismiss()
                    dialog.onNoClickListener?.invoke()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
