/*
 * Combines a seek bar, two step buttons, a label that floats above the thumb, and range and unit
 * labels, all driven by a SeekBarAdapter. setAdapter must run before any progress change or label
 * update, because mAdapter is lateinit. Seek bar changes go to SeekBarChangeListener and button
 * clicks go to XASeekBarStepClickListener (0 for left, 1 for right); each gets this view.
 * notifyProgress stores the progress in the adapter, tells its listener, then redraws the floating
 * label.
 */
package com.ralranix.agri.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources5.LayoutRes
import app.resources5.ViewIds
import app.chart.animation.SeekBarAdapter
import app.chart.animation.SeekBarChangeListener
import unnamed.XASeekBarStepClickListener

class XASeekBar @JvmOverloads constructor(
    context : Context, attrs:AttributeSet? = null, defStyleAttr:Int = 0
):FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    lateinit var seekbar : AppCompatSeekBar
    lateinit var btnLeft : ImageButton
    lateinit var btnRight : ImageButton
    lateinit var tvTextTop : TextView
    lateinit var tvMin : TextView
    lateinit var tvMax : TextView
    lateinit var tvUnit : TextView
    lateinit var mAdapter : SeekBarAdapter<Any>

    init {
        val inflate = LayoutInflater.from(context)
        val layout = inflate.inflate(LayoutRes.base_widget_seekbar, this)
        seekbar = layout.findViewById(ViewIds.seekbar)
        btnLeft = layout.findViewById(ViewIds.btn_left)
        btnRight = layout.findViewById(ViewIds.btn_right)
        tvTextTop = layout.findViewById(ViewIds.tv_text_top)
        tvMin = layout.findViewById(ViewIds.tv_min)
        tvMax = layout.findViewById(ViewIds.tv_max)
        tvUnit = layout.findViewById(ViewIds.tv_unit)
        seekbar.setOnSeekBarChangeListener(SeekBarChangeListener(this))
        btnLeft.setOnClickListener(XASeekBarStepClickListener(0, this@XASeekBar))
        btnRight.setOnClickListener(XASeekBarStepClickListener(1, this@XASeekBar))
        // The min and max labels stay hidden until setRangeTextVisible(true) is called.
        setRangeTextVisible(false)
    }

    // Moves the progress by the given step and notifies only when it actually changed
    fun stepProgress(step: Int) {
        val before = seekbar.progress
        // The seek bar clamps progress to 0..max, so a step at an end changes nothing. For
        // example, at progress 10 with max 10, a step of 1 leaves 10 and sends no notification.
        seekbar.incrementProgressBy(step)
        val after = seekbar.progress
        if (after != before) {
            notifyProgress(after)
        }
    }

    fun notifyProgress(progress: Int) {
        // The adapter is updated before the listener runs, so the listener receives
        // mAdapter.progress2 rather than the raw argument.
        mAdapter.setProgress(progress)
        mAdapter.listener?.also { l->
            l.onValueSelected(mAdapter, mAdapter.progress2, mAdapter.current)
        }
        updateTopText()
    }

    fun updateTopText() {
        val layoutParams = (tvTextTop.layoutParams as ConstraintLayout.LayoutParams)
        // The bias places the label in proportion to the thumb: progress 25 with max 100 gives
        // 0.25. With max 0 the label is pinned to the start instead of dividing by zero.
        layoutParams.horizontalBias = if (seekbar.max == 0) 0f else seekbar.progress.toFloat() / seekbar.max
        tvTextTop.text =
            mAdapter.formatter.format(mAdapter, mAdapter.progress2, mAdapter.current)
        // Assigning the params back requests a layout, so the new bias takes effect.
        tvTextTop.layoutParams = layoutParams
    }

    fun setAdapter(adapter: SeekBarAdapter<*>) {
        this.mAdapter = adapter as SeekBarAdapter<Any>
        // The seek bar runs from 0 to the adapter's size, so size 10 gives 11 positions.
        seekbar.max = mAdapter.size
        seekbar.progress = mAdapter.progress2
        updateTopText()
    }

    fun setRangeTextVisible(visible:Boolean){
        if (visible) {
            tvMin.visibility = View.VISIBLE
            tvMax.visibility = View.VISIBLE
        }else{
            tvMin.visibility = View.GONE
            tvMax.visibility = View.GONE
        }
    }

    fun setTopText(text:String){
        tvTextTop.text = text
    }

    fun setUnitText(unitText:String){
        tvUnit.text = unitText
    }


}
