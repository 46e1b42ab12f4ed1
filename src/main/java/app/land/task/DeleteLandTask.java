/*
 * Runnable that deletes one land by id through the view model's repository and reports the outcome
 * as RequestResult values on a LiveData.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import androidx.lifecycle.MutableLiveData;

public final class DeleteLandTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<Boolean>> liveData;
    public final String landId;

    public DeleteLandTask(LandViewModel viewModel, MutableLiveData<RequestResult<Boolean>> liveData, String landId) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.landId = landId;
    }

    @Override
    public final void run() {
        try {
            // The Boolean payload is true only while loading; SUCCESS and FAIL both carry false,
            // so observers must read the state, not the payload, to tell success from failure.
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, true));
            viewModel.getRepository().deleteLand(landId);

            // Reached only if deleteLand returned without throwing.
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, false));
        } catch (Exception e) {
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, false));
        }
    }
}
