/*
 * Runnable that uploads one land by id through the repository and posts LOADING, then SUCCESS
 * carrying the returned SaveLandBean, or FAIL with the exception after printing its stack trace.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.agri.model.SaveLandBean;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import androidx.lifecycle.MutableLiveData;

public final class SubmitLandTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<SaveLandBean>> liveData;
    public final String landId;

    public SubmitLandTask(LandViewModel viewModel, MutableLiveData<RequestResult<SaveLandBean>> liveData, String landId) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.landId = landId;
    }

    @Override
    public final void run() {
        try {
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            // A null bean from uploadLand still counts as SUCCESS, so observers must handle a
            // SUCCESS that has no data.
            SaveLandBean bean = viewModel.getRepository().uploadLand(landId);
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, bean));
        } catch (Exception e) {
            e.printStackTrace();
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
