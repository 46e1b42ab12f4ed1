/*
 * Runnable that sets one land's status through the repository, reached via a static LandViewModel
 * accessor, posting LOADING, then SUCCESS or FAIL on a LiveData.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import androidx.lifecycle.MutableLiveData;

public final class SetLandStatusTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<Boolean>> liveData;
    public final String landId;

    public SetLandStatusTask(LandViewModel viewModel, MutableLiveData<RequestResult<Boolean>> liveData, String landId) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.landId = landId;
    }

    @Override
    public final void run() {
        try {
            // The Boolean payload is false while loading and on failure, and true only after
            // setLandStatus returns, so it mirrors success. A failure also prints its stack trace.
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, false));
            LandViewModel.getRepository(viewModel).setLandStatus(landId);
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, true));
        } catch (Exception e) {
            e.printStackTrace();
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, false));
        }
    }
}
