/*
 * Runnable that shares a list of lands with a group through the land view model's repository and
 * reports progress on a LiveData: LOADING before the call, then SUCCESS, or FAIL carrying the
 * exception. No state carries a data payload.
 */
package app.land.task;

import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public final class AssignLandsTask implements Runnable {
    public final LandViewModel viewModel;
    public final MutableLiveData<RequestResult<Void>> liveData;
    public final String groupId;
    public final List<String> items;

    public AssignLandsTask(LandViewModel viewModel, MutableLiveData<RequestResult<Void>> liveData,
                    String groupId, List<String> items) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.groupId = groupId;
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            // postValue is used because run executes off the main thread; observers may see only
            // the latest of values posted in quick succession.
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            viewModel.getRepository().shareLandsToContract(groupId, items);
            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, null));
        } catch (Exception e) {
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
