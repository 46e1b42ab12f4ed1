/*
 * Provides a list column whose cells are single TextViews: createView styles a new TextView with
 * the column's gravity, text size and title color, and bindView later writes a value's text into
 * such a view.
 */
package app.ugv.dialog.list;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.resources2.ColorIds;
import app.resources2.DimenIds;

import kotlin.jvm.internal.Intrinsics;

public final class TextCell extends ColumnDefine {

    public int gravity;

    public TextCell(int gravity) {
        super(null, 1);

        this.gravity = gravity;
    }

    @Override
    public View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        TextView textView = new TextView(context);

        Resources res = context.getResources();
        textView.setGravity(gravity);
        // The dimension is read as whole pixels, so it is applied with COMPLEX_UNIT_PX; the
        // default scaled unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(DimenIds.r_ugv_text_h5));
        textView.setTextColor(res.getColor(ColorIds.r_ugv_text_title));
        return textView;
    }

    @Override
    public void bindView(View view, Object value) {
        if(view == null) {
            return;
        }
        if(!(view instanceof TextView)) {
            return;
        }

        TextView textView = (TextView) view;
        // A null value clears the cell, so the view never keeps text from an earlier bind.
        if(value != null) {
            textView.setText(value.toString());
        } else {
            textView.setText("");
        }
    }
}
