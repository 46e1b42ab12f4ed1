/*
 * Base fragment that gives subclasses an onCleanup hook, run after the view is destroyed; the
 * default hook does nothing.
 */
package app.ugv.dialog.apn;

import app.ui.fragment2.BaseFragment2;

public class RUGVBaseFragment extends BaseFragment2 {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onCleanup();
    }
}
