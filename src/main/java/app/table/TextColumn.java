/*
 * Text column: each view is a new TextView with the configured gravity, the p_uav_text_h5
 * dimension as its text size and the p_uav_text_title color. Binding shows the value's toString,
 * or empty text for null.
 */
package app.table;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.uav.resource.ColorRes;
import app.uav.resource.DimenResources;
import kotlin.jvm.internal.Intrinsics;

public final class TextColumn extends ColumnDefine {
    public int gravity;

    public TextColumn(int gravity) {
        // The null name combined with flag 1 becomes "" in ColumnDefine.
        super(null, 1);
        this.gravity = gravity;
    }

    @Override
    public View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        Resources resources = context.getResources();
        textView.setGravity(gravity);
        // The pixel dimension is applied without further
        // scaling.
        int textSize = resources.getDimensionPixelSize(DimenResources.p_uav_text_h5);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        textView.setTextColor(resources.getColor(ColorRes.p_uav_text_title));
        return (View) textView;
    }

    @Override
    public void bindView(View view, Object obj) {
        // Views that are null or are not TextViews are skipped without error.
        if (view == null) {
            return;
        }
        if (!(view instanceof TextView)) {
            return;
        }
        // Setting "" for null keeps a recycled view from showing an earlier row's text.
        if (obj != null) {
            ((TextView) view).setText(obj.toString());
        } else {
            ((TextView) view).setText("");
        }
    }
}
