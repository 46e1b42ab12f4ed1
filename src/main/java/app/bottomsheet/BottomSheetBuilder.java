/*
 * Builds and shows a bottom sheet dialog that lists its items in the order they were added. show()
 * stacks each item's prebuilt view in a vertical LinearLayout and installs an ActionClickListener
 * on every item. A click on an item's view then goes through ItemClickListener to that
 * ActionClickListener, which calls this builder's listener and closes the dialog.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.resources5.DrawableRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BottomSheetBuilder {

    public Context context;

    public BottomSheetItem.OnItemClickListener listener;

    public List<BottomSheetItem> items = new ArrayList<>();

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    public BottomSheetBuilder addItem(BottomSheetItem item) {

        this.items.add(item);
        return this;
    }

    // 显示底栏
    public BottomSheetDialog show() {
        BottomSheetDialog dialog = new BottomSheetDialog(this.context, 0);
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the divider is drawn only between items, never
        // above the first or below the last.
        layout.setShowDividers(2);

        int resId = DrawableRes.base_shape_divider_horizontal;
        Resources resources = ResUtils.resources;

        Drawable drawable = ResourcesCompat.getDrawable(resources, resId, null);
        layout.setDividerDrawable(drawable);

        Iterator<BottomSheetItem> iterator = items.iterator();

        while(iterator.hasNext()) {

            BottomSheetItem item = iterator.next();
            // Overwrites any listener already set on the item, and binds it to the dialog instance
            // created here, which is the one dismissed on click.
            item.listener = new ActionClickListener(BottomSheetBuilder.this, dialog);
            layout.addView(item.view);
        }

        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        dialog.show();
        return dialog;
    }
}
