/*
 * Runnable that renames a land through the repository, then tries to upload it, and posts LOADING
 * followed by SUCCESS or FAIL on a LiveData.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import androidx.lifecycle.MutableLiveData;

public final class UpdateLandNameTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<Void>> liveData;
    public final String landId;
    public final String name;

    public UpdateLandNameTask(LandViewModel viewModel, MutableLiveData<RequestResult<Void>> liveData, String landId, String name) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.landId = landId;
        this.name = name;
    }

    @Override
    public final void run() {
        try {
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            // Only a rename failure produces FAIL; the upload starts only after the rename
            // returns.
            viewModel.getRepository().renameLand(landId, name);

            // Upload errors are printed and swallowed, so SUCCESS is posted even when the renamed
            // land was not uploaded, and the rename is not undone.
            try {
                viewModel.getRepository().uploadLand(landId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, null));
        } catch (Exception e) {
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
