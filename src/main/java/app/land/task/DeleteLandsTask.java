/*
 * Runnable that deletes a list of land drafts one by one, each keyed by its code, and reports one
 * LOADING, then a single SUCCESS or FAIL for the whole batch.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.util.RequestState;

import app.land.model.LandDraft;
import app.net.client.RequestResult;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public final class DeleteLandsTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<Void>> liveData;
    public final List<LandDraft> landList;

    public DeleteLandsTask(LandViewModel viewModel, MutableLiveData<RequestResult<Void>> liveData, List<LandDraft> landList) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.landList = landList;
    }

    @Override
    public final void run() {
        try {
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            // Deletions run in list order; the first exception stops the loop, so lands already
            // deleted stay deleted and later ones are not tried. An empty list posts SUCCESS at
            // once.
            for (LandDraft item : landList) {
                String landId = item.code;
                viewModel.getRepository().deleteLand(landId);
            }
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, null));
        } catch (Exception e) {
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
