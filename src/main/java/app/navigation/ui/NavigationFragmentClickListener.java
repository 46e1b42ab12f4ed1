/*
 * Handles a tap on a secondary menu button. It runs the fragment's onNavigationStart callback at
 * once. After 250 ms it runs the item's action with the fragment's activity, and skips the action
 * if the fragment has no activity by then.
 */
package app.navigation.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.item.NavigationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationFragmentClickListener implements View.OnClickListener {
    public final NavigationFragment fragment;
    public final NavigationItem item;

    @Override
    public final void onClick(View view) {
        Function0<Unit> onNavigationStart = fragment.onNavigationStart;
        if(onNavigationStart != null) {
            onNavigationStart.invoke();
        }

        Runnable navigateTask = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = fragment.getActivity();
                // Checked when the task runs because the fragment may have been detached during
                // the delay.
                if(activity != null) {
                    item.callback.navigate(activity, item);
                }

            }
        };
        fragment.getKit().postDelayed(navigateTask, 250L);
    }

    public NavigationFragmentClickListener(NavigationFragment fragment, NavigationItem item) {
        super();
        this.fragment = fragment;
        this.item = item;
    }
}
