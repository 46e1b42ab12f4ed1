/*
 * Runnable that syncs contracts through the repository held by MappingRepository.serverRegistry
 * and posts LOADING, then SUCCESS with true, or FAIL with false and the exception.
 */
package app.land.task;

import app.mapping.MappingRepository;
import app.net.client.RequestResult;

import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

public final class SyncServersTask implements Runnable {
    public final ServerSyncViewModel syncTask;
    public final MutableLiveData<RequestResult<Boolean>> liveData;

    public SyncServersTask(ServerSyncViewModel cloudRepository, MutableLiveData<RequestResult<Boolean>> liveData) {
        this.syncTask = cloudRepository;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        try {
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            // A null serverRegistry or inner repository throws NullPointerException here, which is
            // caught and posted as FAIL.
            MappingRepository repo = MappingRepository.serverRegistry;
            repo.repository.syncContracts();
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, true));
        } catch (Exception e) {
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, false));
        }
    }
}
