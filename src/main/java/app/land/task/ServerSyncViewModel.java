/*
 * ViewModel whose only state is an AppExecutors2, created once per instance.
 */
package app.land.task;

import app.executor.AppExecutors2;

import androidx.lifecycle.ViewModel;

public final class ServerSyncViewModel extends ViewModel {
    public final AppExecutors2 repository = new AppExecutors2();
}
