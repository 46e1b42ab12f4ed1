/*
 * ListView adapter for the dialog list. getView fills a recycled row whose title text comes from
 * textFormatter. choiceMode decides whether a tinted checkbox drawable sits at the end of the row,
 * and checkedPosition marks one row as selected so the selector shows its checked state. add
 * notifies the list itself, but direct edits to items, choiceMode or checkedPosition need a
 * separate notifyDataSetChanged.
 */
package app.ui.dialog.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.ui.dialog.ColorIds;
import app.ui.dialog.DrawableIds;
import app.ui.dialog.LayoutIds;
import app.dialog.ViewIds;

import com.xaircraft.support.design.dialog.DialogListFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter<T> extends BaseAdapter {
    public List<T> items = new ArrayList<>();
    public int gravity = Gravity.CENTER_VERTICAL | Gravity.START;
    public DialogListFragment.ChoiceMode choiceMode = DialogListFragment.ChoiceMode.NONE;
    /**
     * -1 matches no position, so no row starts selected.
     */
    public int checkedPosition = -1;
    public TextFormatter<T> textFormatter;
    public DialogListAdapter(TextFormatter<T> textFormatter) {
        this.textFormatter = textFormatter;
    }

    public void add(T item) {
        // Null items are dropped here and the list is refreshed only when something was actually
        // added.
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        else {
            return items.size();
        }
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. Recycled rows keep their old state, so every
        // property below is set again on each call.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(LayoutIds.support_dialog_item_dialog_list, parent, false);
        }
        TextView textView = convertView.findViewById(ViewIds.tv_title);
        textView.setGravity(gravity);
        if (choiceMode == DialogListFragment.ChoiceMode.NONE) {
            // Clearing matters for a recycled row that showed a checkbox under another choice
            // mode.
            textView.setCompoundDrawables(null, null, null, null);
        }
        else {
            Context context = parent.getContext();
            ColorStateList colors = AppCompatResources.getColorStateList(context, ColorIds.support_dialog_checkbox_color);

            Drawable checkBox = androidx.core.graphics.drawable.DrawableCompat.wrap(
                    ContextCompat.getDrawable(context, DrawableIds.support_dialog_selector_checkbox));
            androidx.core.graphics.drawable.DrawableCompat.setTintList(checkBox, colors);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            checkBox.setBounds(0, 0, checkBox.getMinimumWidth(), checkBox.getMinimumHeight());
            textView.setCompoundDrawables(null, null, checkBox, null);
        }
        // Both branches are needed because a recycled row may still carry a previous row's
        // selection.
        if (checkedPosition == position) {
            textView.setSelected(true);
        }
        else {
            textView.setSelected(false);
        }
        T item = items.get(position);
        textView.setText(textFormatter.format(item));

        return convertView;
    }
}
