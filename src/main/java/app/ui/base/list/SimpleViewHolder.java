/*
 * ViewHolder that just wraps an item view, for adapters that need no extra fields.
 */
package app.ui.base.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
