package app.land.task;

import app.executor.AppExecutors2;
import app.gis.api.GisService;
import app.land.model.AiTaskLand;
import app.land.model.LandRecord;
import app.net.client.RequestResult;

import com.ralranix.cloud.Cloud;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the GisService that FetchAiTasksTask reads as cloudService.
 */
public final class AiTaskViewModel extends ViewModel {
    public final AppExecutors2 repository = new AppExecutors2();
    public final GisService cloudService = Cloud.Companion.getGisService();

    /** Lists the user's recognition tasks on a network thread; the result comes LOADING, then SUCCESS or FAIL. */
    public MutableLiveData<RequestResult<List<LandRecord>>> refreshAiTasks() {
        MutableLiveData<RequestResult<List<LandRecord>>> result = new MutableLiveData<>();
        repository.networkIO.execute(new FetchAiTasksTask(this, result));
        return result;
    }

    /** Fetches the lands that the task named taskName found, each marked with the task's recognitionType. */
    public MutableLiveData<RequestResult<List<AiTaskLand>>> fetchAiTaskLands(String taskName, String recognitionType) {
        MutableLiveData<RequestResult<List<AiTaskLand>>> result = new MutableLiveData<>();
        repository.networkIO.execute(new FetchAiTaskLandsRunnable(this, result, taskName, recognitionType));
        return result;
    }
}
