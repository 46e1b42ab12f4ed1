/*
 * Describes one view placed by a hint step: its layout parameters, gravity, scale and offsets. It
 * can also hold the screen rectangle of a view it points at.
 */
package app.hint;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

// 引导项目
public class HintItem {
    public Rect anchorRect = new Rect();
    public boolean anchored;
    public FrameLayout.LayoutParams layoutParams;
    public int gravity;
    public float scaleX;
    public float scaleY;
    public int offsetX;
    public int offsetY;
    public View view;

    public HintItem() {
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        gravity = Gravity.CENTER;
        scaleX = 1F;
        scaleY = 1F;
    }

    // 锚定目标View
    public final HintItem anchorTo(View anchorView) {

        int[] screenPos = new int[2];

        anchorView.getLocationOnScreen(screenPos);

        // Width and height are 0 until the view has been laid out, so call this after layout.
        int w = anchorView.getWidth();
        int h = anchorView.getHeight();

        Rect visibleFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(visibleFrame);

        // make the position relative to the visible window frame
        screenPos[1] -= visibleFrame.top;

        // Example: a 200x80 view at screen x 10, y 300, with visible frame top 63, gives
        // anchorRect (10, 237, 210, 317).
        anchorRect.set(new Rect(screenPos[0], screenPos[1], screenPos[0] + w, screenPos[1] + h));

        String message = "XHint, anchorRect=" + this.anchorRect;

        this.anchored = true;
        return this;
    }
}
