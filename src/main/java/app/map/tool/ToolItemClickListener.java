/*
 * Click listener that runs the wrapped ToolItem's action on every click.
 */
package app.map.tool;

import android.view.View;

public final class ToolItemClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.item.action.invoke();
    }

    public final ToolItem item;

    public ToolItemClickListener(ToolItem item) {
        this.item = item;
    }
}
