/*
 * Draws three dots in a row that pulse in turn. createAnimators builds one repeating animator per
 * dot, which writes that dot's scale into the shared scales array and invalidates the drawable.
 * draw reads the array on every frame.
 */
package app.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

import java.util.ArrayList;

public class ThreeDotIndicator extends Indicator {

    public float[] scales = new float[] { 1.0f, 1.0f, 1.0f };

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters plus two 4 px gaps fill the shorter side: for a 100x100 bound, radius =
        // 92 / 6 ≈ 15.33, the left centre is ≈ 15.33 and the right ≈ 84.67, so the dots touch both
        // edges.
        float radius = (Math.min(drawBounds.width(), drawBounds.height()) - 8.0f) / 6;
        // centre of the left dot: one dot diameter plus a 4 px gap left of the middle
        float x = drawBounds.width() / 2 - (2 * radius + 4.0f);
        float y = drawBounds.height() / 2;

        for (int i = 0; i < 3; ++i) {
            canvas.save();
            float translateX = x + 2 * radius * i + 4.0f * i;
            canvas.translate(translateX, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0.0f, 0.0f, radius, paint);
            canvas.restore();
        }

    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> arrayList = new ArrayList<>();
        int[] startDelays = new int[]{120, 240, 360};

        for (int i = 0; i < 3; ++i) {
            final int index = i;
            // Each dot shrinks to 30% and back over 750 ms and repeats forever (-1). Start delays
            // 120 ms apart make the pulse travel left to right.
            ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            anim.setDuration(750);
            anim.setRepeatCount(-1);
            anim.setStartDelay(startDelays[i]);
            ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            };
            updateListeners.put(anim, updateListener);
            arrayList.add(anim);
        }

        return arrayList;
    }

}
