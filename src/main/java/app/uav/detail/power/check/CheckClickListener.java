/*
 * Routes clicks from the idling-check fragment's four motor boxes and its all/none buttons,
 * picking the action by the index fixed at construction. The target is cast to
 * PowerIdlingCheckFragment on each click, so it must be that fragment. After any box changes,
 * startTest rereads all four boxes and uses the fragment's current multiSelect flag to build the
 * motor mask.
 */
package app.uav.detail.power.check;

import android.view.View;
import android.widget.CheckBox;

import app.uav.resource.ResourceIds;

// Index 0-3 is one motor check box, 4 checks all, 5 clears all; every click restarts the test
public final class CheckClickListener implements View.OnClickListener {

    /**
     * Kept as Object and cast on every click; any other type fails with ClassCastException.
     */
    public final Object target;

    /**
     * i must match the view the listener is attached to; onViewCreated assigns 0-3 to M1-M4, 4 to
     * open-all and 5 to open-none.
     */
    public CheckClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // Indexes 0-3 change no box here: a CheckBox toggles itself before its click listener
        // runs, so startTest already sees the new state.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // Clearing all four boxes and then starting sends a mask of 0 in
                            // either mode.
                            if (i == 5) {
                                CheckBox cb_m1 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m1);
                                cb_m1.setChecked(false);
                                CheckBox cb_m2 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m2);
                                cb_m2.setChecked(false);
                                CheckBox cb_m3 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m3);
                                cb_m3.setChecked(false);
                                CheckBox cb_m4 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m4);
                                cb_m4.setChecked(false);
                                PowerIdlingCheckFragment fragment = (PowerIdlingCheckFragment)this.target;
                                PowerIdlingCheckFragment.startTest(fragment, fragment.multiSelect);
                                return;
                            }
                            // An index outside 0-5 throws a NullPointerException.
                            throw null;
                        }
                        // Checking all four makes the mask 0x0F when multiSelect is true, or 0xF0
                        // otherwise.
                        CheckBox cb_m12 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m1);
                        cb_m12.setChecked(true);
                        CheckBox cb_m22 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m2);
                        cb_m22.setChecked(true);
                        CheckBox cb_m32 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m3);
                        cb_m32.setChecked(true);
                        CheckBox cb_m42 = (CheckBox) ((PowerIdlingCheckFragment) this.target).findCachedView(ResourceIds.cb_m4);
                        cb_m42.setChecked(true);
                        PowerIdlingCheckFragment fragment = (PowerIdlingCheckFragment)this.target;
                        PowerIdlingCheckFragment.startTest(fragment, fragment.multiSelect);
                        return;
                    }
                    PowerIdlingCheckFragment fragment = (PowerIdlingCheckFragment)this.target;
                    PowerIdlingCheckFragment.startTest(fragment, fragment.multiSelect);
                    return;
                }
                PowerIdlingCheckFragment fragment = (PowerIdlingCheckFragment)this.target;
                PowerIdlingCheckFragment.startTest(fragment, fragment.multiSelect);
                return;
            }
            PowerIdlingCheckFragment fragment = (PowerIdlingCheckFragment)this.target;
            PowerIdlingCheckFragment.startTest(fragment, fragment.multiSelect);
            return;
        }
        PowerIdlingCheckFragment fragment = (PowerIdlingCheckFragment)this.target;
        PowerIdlingCheckFragment.startTest(fragment, fragment.multiSelect);
    }

    /**
     * Set once in the constructor and read only by onClick.
     */
    public final int index;

}
