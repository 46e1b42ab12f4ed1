package app.land.task;

import app.executor.AppExecutors2;

import k0.p.a0;

/**
 * Holds only an AppExecutors2, created along with the view model.
 */
public final class ServerSyncViewModel extends a0 {
    public final AppExecutors2 repository = new AppExecutors2();
}
