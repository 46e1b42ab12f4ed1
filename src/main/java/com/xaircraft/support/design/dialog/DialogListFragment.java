package com.xaircraft.support.design.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.ui.dialog.list.DialogListAdapter;

/**
 * A support dialog that lists the adapter's rows under a title. A tap marks the row checked (when
 * the adapter shows a choice) and hands its position to the listener's onExtraAction.
 */
public class DialogListFragment extends SupportDialogFragment {

    public enum ChoiceMode {
        NONE, SINGLE
    }

    public DialogListAdapter<?> adapter;
    public DialogListener listener;

    public void setDialogTitle(String title) {
        setTitle2(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter != null && adapter.choiceMode != ChoiceMode.NONE) {
                adapter.checkedPosition = position;
                adapter.notifyDataSetChanged();
            }
            if (listener != null) listener.onExtraAction(this, position);
        });
        contentView = list;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
