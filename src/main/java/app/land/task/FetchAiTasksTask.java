/*
 * Fetches the logged-in user's AI recognition tasks from the GIS service and turns each into a
 * LandRecord posted on a LiveData. It posts LOADING, checks connectivity, executes the Retrofit
 * call synchronously on the calling thread, validates and extracts the body, then posts SUCCESS
 * with the list or FAIL with any exception. It must run off the main thread, as AiTaskViewModel
 * arranges through its network executor, and a user must be logged in because the user's guid is
 * read from LoginManager.
 */
package app.land.task;

import android.os.Handler;
import android.os.Looper;

import app.cloud.res.ApiResponse;
import app.gis.api.GisService;
import app.land.model.LandRecord;
import app.login.LoginManager;
import app.net.client.ApiCall;
import app.net.client.DefaultResponseExtractor;
import app.net.client.DefaultResponseValidator;
import app.net.client.NetworkChecker;
import app.net.client.RequestResult;

import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.AiTasksBean;
import com.ralranix.cloud.gis.model.DSMApiResult;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.cloud.util.exception.NoNetworkException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

public final class FetchAiTasksTask implements Runnable {
    public final AiTaskViewModel viewModel;
    public final MutableLiveData<RequestResult<List<LandRecord>>> liveData;

    public FetchAiTasksTask(AiTaskViewModel cloudRepository, MutableLiveData<RequestResult<List<LandRecord>>> liveData) {
        this.viewModel = cloudRepository;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        try {
            liveData.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            GisService cloudService = viewModel.cloudService;
            LoginManager ctx = LoginManager.INSTANCE;
            // The request is bound to the logged-in user's guid; a null user throws here and ends
            // as FAIL.
            Call<DSMApiResult<AiTasksBean>> call = cloudService.listAiTasks(ctx.user.guid);

            List<LandRecord> result = null;

            Executors.newScheduledThreadPool(3);
            new Handler(Looper.getMainLooper());
            ApiCall.ResponseValidator validator = new DefaultResponseValidator();
            ApiCall.ResponseExtractor extractor = new DefaultResponseExtractor();

            // a missing net manager is ignored, only a lost connection aborts the request
            try {
                NetworkChecker checker = NetworkChecker.instance;
                Objects.requireNonNull(checker, "please init netManager first");
                if (!checker.isConnected()) {
                    throw new NoNetworkException(1001, "net not connected");
                }
            } catch (Exception e) {
                // Only NoNetworkException (code 1001) is rethrown, reaching the outer catch and
                // ending as FAIL.
                if (e instanceof NoNetworkException) {
                    throw e;
                }
            }

            // With retryCount at 0 the retry branch never runs: the first exception from execute
            // is rethrown and the task posts FAIL.
            int retryCount = 0;

            Response apiResp = null;
            ApiResponse response = null;
            // Apart from the retry branch, each pass either breaks with a parsed result or throws.
            while (true) {
                try {
                    apiResp = call.execute();
                } catch (Exception e) {
                    if (retryCount > 0) {
                        retryCount -= 1;
                        apiResp = null;
                        if (retryCount > 0) continue;
                    } else {
                        throw e;
                    }
                }
                int code = 0;
                if (apiResp != null) {
                    code = apiResp.code();
                }
                // A response without a body is reported as ApiException 2001, and a body that
                // validates but extracts to null as ApiException 1000; anything the validator
                // throws also ends as FAIL.
                if (apiResp != null && (response = (ApiResponse) apiResp.body()) != null) {
                    validator.validate(response);
                    AiTasksBean body = (AiTasksBean) extractor.extract(response);
                    if (body != null) {
                        List<LandRecord> records = new ArrayList<>();
                        // A null or empty task list yields an empty list, not null, so SUCCESS
                        // always carries a list.
                        if (body.getTasks() == null || body.getTasks().isEmpty()) {
                            result = records;
                        } else {
                            for (AiTasksBean.TasksBean it : body.getTasks()) {
                                // 3D obstacle tasks are not listed
                                if ("obstacle3D".equals(it.getRecognitionType())) {
                                    continue;
                                }
                                // Values are passed positionally to the LandRecord constructor, so
                                // this order must match it: extent as id, status text, recognition
                                // type, create time, creator uuid, progress, task name, user name,
                                // task uuid as jobID, numeric status last.
                                String id = it.getExtent();
                                String status = it.getStatusDesc();
                                String type = it.getRecognitionType();
                                long ts = (long) it.getCreateTime();
                                String creator = it.getUserUuid();
                                float progress = it.getProgress();
                                String title = it.getTaskName();
                                String name = it.getUserName();
                                String jobID = it.getTaskUuid();
                                int code2 = it.getStatus();
                                LandRecord record =  new LandRecord(id, status, type, ts, creator, progress, title, name, jobID, code2);
                                records.add(record);
                            }
                            result = records;
                        }
                        break;
                    }
                    throw new ApiException(1000, "no data return");
                } else {
                    throw new ApiException(2001, "no body");
                }
            }

            liveData.postValue(new RequestResult<>(RequestState.SUCCESS, null, result));
        } catch (Exception e) {
            // The stack trace is printed, then FAIL is posted with the exception and no list.
            e.printStackTrace();
            liveData.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
