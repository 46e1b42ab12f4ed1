/*
 * Finishes a bound-survey back operation on the main thread for SurveyBoundTask. Id 0 is the
 * success path: close the progress dialog and redraw the map. Id 1 is the failure path: show a
 * split-failure toast and close the dialog. Any other id throws a NullPointerException.
 */
package app.mapping.aitask;

import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;

import app.contract.Messenger;
import app.mapping.R;
import app.ui.fragment2.BaseFragment2;

public final class SurveyBoundResultRunnable implements Runnable {    public SurveyBoundResultRunnable(int id, Object receiver) {
        super();
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch(id) {
            case 0:
                // The dialog is dismissed only while it is added, because dismissing a dialog that
                // is not shown would fail.
                if (((SurveyBoundTask)receiver).dispatcher.isAdded()) {
                    ((SurveyBoundTask)receiver).dispatcher.dismiss();
                }
                ((SurveyBoundTask)receiver).fragment.getMappingDelegate().getMap().redraw();
                break;
            // On failure the map is not redrawn; the user sees only the toast.
            case 1:
                BaseFragment2 host = ((SurveyBoundTask)receiver).fragment;
                Messenger kit = host.getKit();
                String it = ((SurveyBoundTask)receiver).fragment.getString(R.string.mapping_land_split_fail);
                kit.showLongToast(it);
                if (((SurveyBoundTask)receiver).dispatcher.isAdded()) {
                    ((SurveyBoundTask)receiver).dispatcher.dismiss();
                }
                break;
            default:
                throw null;
        }
    }

    public final int id;
    public final Object receiver;
}
