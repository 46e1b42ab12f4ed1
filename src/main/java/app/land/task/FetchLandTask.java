/*
 * Runnable that loads one land by numeric id through the view model's repository and posts
 * LOADING, then SUCCESS with the LandBean, or FAIL with the exception and no data.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import androidx.lifecycle.MutableLiveData;

public final class FetchLandTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<LandBean>> liveData;
    public final long landId;

    public FetchLandTask(LandViewModel viewModel, MutableLiveData<RequestResult<LandBean>> liveData, long landId) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.landId = landId;
    }

    @Override
    public final void run() {
        try {
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            LandBean bean = viewModel.getRepository().fetchLand(landId);
            // Whatever fetchLand returns, including null, is posted as SUCCESS; only a thrown
            // exception yields FAIL.
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, bean));
        } catch (Exception e) {
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
