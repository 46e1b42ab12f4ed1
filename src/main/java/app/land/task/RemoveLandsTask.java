/*
 * Runnable that calls the repository's uploadLand for each id in the list and reports a single
 * LOADING, then SUCCESS or FAIL for the whole list on a LiveData.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public final class RemoveLandsTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<Void>> liveData;
    public final List<String> landIds;

    public RemoveLandsTask(LandViewModel viewModel, MutableLiveData<RequestResult<Void>> liveData, List<String> landIds) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.landIds = landIds;
    }

    @Override
    public final void run() {
        try {
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            // Ids are processed in order and uploadLand's results are discarded. The first
            // exception ends the loop with FAIL, leaving the remaining ids unprocessed; an empty
            // list succeeds at once.
            for (String landId : landIds) {
                viewModel.getRepository().uploadLand(landId);
            }
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, null));
        } catch (Exception e) {
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
