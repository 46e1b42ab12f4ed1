/*
 * Shows a non-cancellable dialog that steps through a list of page fragments one at a time in its
 * fl_main container. A button-bar fragment in fl_step offers next, back or finish depending on the
 * position. Pages are added with addPage before the view is created, and onViewCreated wires the
 * bar callbacks to goNext and goPrevious and shows the first page. Those two move pageIndex, swap
 * the page and call showStep to pick the matching bar, and finishing runs onFinish and then
 * dismisses.
 */
package com.xa.kit.widget.guidepage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources5.LayoutRes
import app.resources5.ViewIds
import app.wizard.steps.FinishStepFragment
import app.wizard.steps.HomeStepFragment
import app.wizard.steps.LastAndFinishStepFragment
import app.wizard.steps.LastAndNextStepFragment
import app.wizard.steps.NextStepFragment
import androidx.fragment.app.DialogFragment

class GuidePageStepDialog : DialogFragment() {
    /**
     * Position in pages of the fragment now in fl_main; goNext can push it to pageCount just
     * before dismissing.
     */
    private var pageIndex = 0
    private var pageCount = 0

    var onFinish: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only the finish paths do.
        setCancelable(false)
    }

    private val pages = mutableListOf<Fragment>()

    // 根据当前页所处的位置切换底部的步骤按钮
    private fun showStep() {
        // For example, with three pages index 0 gets the home bar, 1 gets secondStep and 2 gets
        // lastStep, while with two pages index 1 gets shortLastStep. A single page stays on
        // firstStep, whose next click finishes through goNext.
        if (pageIndex == 0) {
            getChildFragmentManager().beginTransaction()
                .replace(ViewIds.fl_step, firstStep, null)
                .commit()
        } else if (pageIndex == 1 && pageIndex + 1 < pageCount) {
            getChildFragmentManager().beginTransaction()
                .replace(ViewIds.fl_step, secondStep, null)
                .commit()
        } else if (pageIndex == 1 && pageIndex + 1 == pageCount) {
            getChildFragmentManager().beginTransaction()
                .replace(ViewIds.fl_step, shortLastStep, null)
                .commit()
        } else if (pageIndex > 1 && pageIndex + 1 == pageCount) {
            getChildFragmentManager().beginTransaction()
                .replace(ViewIds.fl_step, lastStep, null)
                .commit()
        } else if (pageIndex > 1 && pageIndex + 1 < pageCount) {
            getChildFragmentManager().beginTransaction()
                .replace(ViewIds.fl_step, middleStep, null)
                .commit()
        }
    }

    /**
     * Each bar fragment is created once per dialog and reused by every replace.
     */
    private val firstStep = HomeStepFragment()
    private val secondStep = NextStepFragment()
    private val middleStep = LastAndNextStepFragment()
    private val lastStep = LastAndFinishStepFragment()
    private val shortLastStep = FinishStepFragment()

    fun addPage(page: Fragment): GuidePageStepDialog {
        pages.add(page)
        pageCount = pages.size
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.dialog_guide_page_step, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Clears the window background so only the inflated layout is drawn.
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no pages nothing is shown and no bar callbacks are set.
        if (pages.isEmpty()) {
            return
        }
        firstStep.onNextClick = { goNext(this) }
        secondStep.onNextClick = { goNext(this) }

        middleStep.onLastClick = { goPrevious(this) }
        middleStep.onNextClick = { goNext(this) }

        lastStep.onLastClick = { goPrevious(this) }
        // onFinish runs before dismiss().
        lastStep.onFinishClick = {
            onFinish?.invoke()
            dismiss()
        }

        shortLastStep.onFinishClick = {
            onFinish?.invoke()
            dismiss()
        }

        // Restarting at 0 keeps the bar matched to the first page when the view is recreated.
        pageIndex = 0
        val fragment = pages.first()
        getChildFragmentManager().beginTransaction()
            .replace(ViewIds.fl_main, fragment, null)
            .commit()
        getChildFragmentManager().beginTransaction()
            .replace(ViewIds.fl_step, firstStep, null)
            .commit()
    }

    companion object {
        /**
         * Increments first; once the index reaches pageCount, for example 3 of 3, it finishes
         * instead of showing a page.
         */
        private fun goNext(dialog: GuidePageStepDialog): Unit = dialog.run {
            pageIndex++
            if (pageIndex < pageCount) {
                getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.fl_main, pages[pageIndex], null)
                    .commit()
                showStep()
            } else {
                onFinish?.invoke()
                dismiss()
            }
        }

        private fun goPrevious(dialog: GuidePageStepDialog): Unit = dialog.run {
            // At the first page a back click does nothing.
            if (pageIndex > 0) {
                pageIndex--
                getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.fl_main, pages[pageIndex], null)
                    .commit()
                showStep()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
