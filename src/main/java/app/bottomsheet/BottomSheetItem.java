/*
 * Base for bottom sheet rows. The constructor inflates the row view through the subclass's
 * createView and routes its clicks to whichever OnItemClickListener is stored in listener at the
 * moment of the click.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BottomSheetItem {

    public interface OnItemClickListener {
         void onItemClick(BottomSheetItem item);
    }

    public OnItemClickListener listener;

    public View view;

    public int layoutId;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public BottomSheetItem(Context context, int layoutId) {

        // parent used only for inflating the item view
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Set before createView so that subclasses can already read layoutId while inflating.
        this.layoutId = layoutId;
        this.view = createView(inflater, layout);

        // createView must not return null, or setting the click listener throws.
        View viewForClick = this.view;
        viewForClick.setOnClickListener(new ItemClickListener(BottomSheetItem.this));
    }

}
