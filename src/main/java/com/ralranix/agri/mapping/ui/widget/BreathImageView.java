/*
 * An image view whose alpha pulses between 0.4 and 1.0. Every constructor builds the same
 * ObjectAnimator on the view's alpha, taking 2000 ms per direction and reversing forever. Nothing
 * starts the animation by itself: startBreath starts it, and stopBreath cancels it, leaving the
 * alpha at the value it had reached.
 */
package com.ralranix.agri.mapping.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class BreathImageView extends ImageView {
  /**
   * Created in every constructor, so it is never null when startBreath or stopBreath runs.
   */
  private ObjectAnimator objectAnimator;

  /**
   * 开启动画
   */
  public final void startBreath() {
    objectAnimator.start();
  }

  /**
   * 关闭动画
   */
  public final void stopBreath() {
    objectAnimator.cancel();
  }

  public BreathImageView(Context context) {
    super(context);
    // The property name "alpha" is animated through the view's setAlpha; one full fade down and
    // back up takes 4000 ms.
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1.0f);
    objectAnimator = ofFloat;
    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
    objectAnimator.setDuration(2000L);
  }

  public BreathImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1.0f);
    objectAnimator = ofFloat;
    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
    objectAnimator.setDuration(2000L);
  }

  public BreathImageView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1.0f);
    objectAnimator = ofFloat;
    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
    objectAnimator.setDuration(2000L);
  }

  public BreathImageView(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1.0f);
    objectAnimator = ofFloat;
    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
    objectAnimator.setDuration(2000L);
  }
}
