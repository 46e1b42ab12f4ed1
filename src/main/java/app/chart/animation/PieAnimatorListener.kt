/*
 * Drives a two-phase pie chart animation from one animated float. Values below 360 sweep the
 * circle open as an angle. Values from 360 upward fill in the shares while the text fades in. Each
 * update asks the view to redraw through postInvalidate.
 */
package app.chart.animation

import android.animation.ValueAnimator
import com.ralranix.agri.base.widget.PieChartView

class PieAnimatorListener(val chartView: PieChartView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when {
            value < 360 -> {//从0度增加到一个圆
                chartView.run {
                    angleLimit = value
                    drawProgress = 0f
                    textAlpha = 0
                }
            }

            value >= 360 -> {//一个圆显示完了，逐步显示占比，从0到100%
                chartView.apply {
                    angleLimit = 360f
                    // For example, a value of 540 gives drawProgress 0.5 and alpha 0, and a value
                    // of 630 gives 0.75 and alpha (0.25 / 0.5) * 255 = 127.
                    drawProgress = (value - 360f) / 360f
                    textAlpha = if (drawProgress > 0.5f) {
                        ((drawProgress - 0.5f) / 0.5f * 255).toInt()
                    } else {
                        0
                    }
                }
            }

            value == 720f -> {//绘制结束,显示文字背景
                chartView.run {
                    angleLimit = 360f
                    drawProgress = 1f
                    textAlpha = 255
                }
            }
        }
        chartView.postInvalidate()
    }

}
