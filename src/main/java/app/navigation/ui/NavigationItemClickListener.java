/*
 * Handles a tap on a primary radio button, and ignores a tap on the module already shown.
 * Otherwise onNavigationStart runs and, 250 ms later, the item's action runs. An item that is not
 * selectable then finishes the activity a further 200 ms later, and the group's check is set back
 * to selectedId.
 */
package app.navigation.ui;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import app.navigation.R;
import app.navigation.item.NavigationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationItemClickListener implements View.OnClickListener {
    public final NavigationFragment fragment;
    public final NavigationItem item;

    @Override
    public final void onClick(View view) {
        // A radio button is already checked when its click listener runs, so the checked id equals
        // selectedId only when the current module was tapped again.
        if(this.fragment.selectedId == ((RadioGroup)this.fragment.findCachedView(R.id.navigation_rg_module)).getCheckedRadioButtonId()) {
            return;
        }

        Function0<Unit> onNavigationStart = fragment.onNavigationStart;
        if(onNavigationStart != null) {
            onNavigationStart.invoke();
        }

        Runnable navigateTask = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = fragment.getActivity();
                if(activity != null) {
                    item.callback.navigate(activity, item);
                    if(!item.selectable) {
                        fragment.getKit().postDelayed(new FinishActivityRunnable(activity), 200L);
                    }
                }

                // selectedId is not changed here, so the group shows the current module again. If
                // the view is gone, findCachedView yields null and the resulting exception is
                // printed instead of thrown.
                try {
                    // Restore the selection of the current module
                    if(fragment.selectedId > 0) {
                        ((RadioGroup)fragment.findCachedView(R.id.navigation_rg_module)).check(fragment.selectedId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        fragment.getKit().postDelayed(navigateTask, 250L);
    }

    public NavigationItemClickListener(NavigationFragment fragment, NavigationItem item) {
        super();
        this.fragment = fragment;
        this.item = item;
    }
}
