/*
 * Runs the mapping delegate's back step for the no-spray survey fragment, then posts
 * SurveyNoSprayResultRunnable to the main thread with id 0 on success, or with id 1 after any
 * Exception is thrown.
 */
package app.mapping.aitask;

import com.ralranix.agri.mapping.ui.fragment.SurveyNoSprayFragment;

import app.executor.AppExecutors2;
import app.ui.dialog.MessageDialog;

public final class SurveyNoSprayTask implements Runnable {    public final MessageDialog dispatcher;
    public final AppExecutors2 executors;
    public final SurveyNoSprayFragment fragment;

    public SurveyNoSprayTask(SurveyNoSprayFragment fragment, AppExecutors2 executors, MessageDialog dispatcher) {
        this.fragment = fragment;
        this.executors = executors;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            fragment.getMappingDelegate().onBack();
            executors.mainThread.execute(new SurveyNoSprayResultRunnable(0, this));
        } catch (Exception e) {
            e.printStackTrace();
            // The failure result is posted even after an error, so the progress dialog is closed
            // and the user sees the failure toast.
            executors.mainThread.execute(new SurveyNoSprayResultRunnable(1, this));
        }
    }
}
