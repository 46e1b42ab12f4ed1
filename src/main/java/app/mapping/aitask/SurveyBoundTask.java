/*
 * Runs the mapping delegate's back step for the bound-survey fragment off the UI thread, then
 * posts SurveyBoundResultRunnable to the main thread with id 0 on success or 1 when any Exception
 * is thrown.
 */
package app.mapping.aitask;

import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;

import app.executor.AppExecutors2;
import app.ui.dialog.MessageDialog;

public final class SurveyBoundTask implements Runnable {    public final MessageDialog dispatcher;
    public final AppExecutors2 executors;
    public final SurveyBoundFragment fragment;

    public SurveyBoundTask(SurveyBoundFragment fragment, AppExecutors2 executors, MessageDialog dispatcher) {
        this.fragment = fragment;
        this.executors = executors;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            fragment.getMappingDelegate().onBack();
            executors.mainThread.execute(new SurveyBoundResultRunnable(0, this));
        } catch (Exception e) {
            e.printStackTrace();
            // The error is printed and the failure result is still posted, so the waiting dialog
            // is always closed.
            executors.mainThread.execute(new SurveyBoundResultRunnable(1, this));
        }
    }
}
