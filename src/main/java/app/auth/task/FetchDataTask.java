package app.auth.task;

import app.net.client.RequestResult;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.util.RequestState;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

/**
 * Task that fetches a list for the given token on the calling thread.
 * Posts updates to a LiveData object to notify observers of the operation's status and outcome.
 */
public final class FetchDataTask implements Runnable {
    public final MutableLiveData result;
    public final String token;

    /**
     * Blocks on the network call, so it must run off the main thread, because Android rejects
     * network access there; that rejection would be posted as FAIL.
     */
    @Override
    public final void run() {
        // Every Exception, including a failed cast or a null body, is posted as FAIL, so run never
        // throws one.
        try {
            // Posting an update to indicate the start of the data fetching process.
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));

            // Executing the network call synchronously to fetch data.
            Object body = Cloud.teamService().getTeams(token, 0).execute().body();

            // Extracting data from the API response.
            List data = (List) ((XagApiResult) body).getData();

            // Posting the fetched data to indicate success.
            result.postValue(new RequestResult<>(RequestState.SUCCESS, null, data));
        } catch (Exception e) {
            // Posting an error update in case of exceptions.
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }

    /**
     * @param result A LiveData object that reflects the current state of the data fetching process.
     * @param token  The token passed to the request.
     */
    public FetchDataTask(MutableLiveData result, String token) {
        this.result = result;
        this.token = token;
    }
}
