/*
 * Finishes the given activity when run; posted after the action of a primary item that is not
 * selectable.
 */
package app.navigation.ui;

import androidx.fragment.app.FragmentActivity;

public final class FinishActivityRunnable implements Runnable {
    public final FragmentActivity activity;

    @Override
    public final void run() {
        this.activity.finish();
    }

    public FinishActivityRunnable(FragmentActivity activity) {
        super();
        this.activity = activity;
    }
}
