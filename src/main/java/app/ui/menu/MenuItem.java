/*
 * Base for menu rows: each row builds its view once, keeps its id and forwards view clicks to its
 * itemClickListener.
 */
package app.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class MenuItem {
    public interface OnItemClickListener {
        void onItemClick(MenuItem menuItem);
    }

    public OnItemClickListener itemClickListener;

    public View view;

    public int itemId;

    /**
     * Called from the constructor before the subclass constructor body runs, so an implementation
     * may only use its parameters and must store the views it needs.
     */
    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public MenuItem setChecked(boolean checked) {
        return this;
    }

    public MenuItem(Context context, int itemId) {
        // This layout serves only as the inflation parent for layout params; its views are not
        // attached to it.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.itemId = itemId;
        view = createView(LayoutInflater.from(context), layout);
        view.setOnClickListener(new ItemClickListener(this));
    }
}
