package app.auth.task;

import app.api.AuthService;
import app.net.client.RequestResult;
import app.util.PrefsStore;

import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.agri.model.TeamBean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel for managing authentication-related UI data.
 * Holds the authentication service, a helper for shared preferences storage
 * and an executor for asynchronous tasks.
 */
public final class LoginViewModel extends ViewModel {
    public final AuthService authApi;
    public final PrefsStore sharedPreHelper;
    public final ExecutorService executor;

    public LoginViewModel(AuthService authApi, PrefsStore sharedPreHelper) {
        super();
        this.authApi = authApi;
        this.sharedPreHelper = sharedPreHelper;
        // Each view model instance creates its own fixed pool of three threads.
        executor = Executors.newFixedThreadPool(3);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        executor.shutdown();
    }

    /**
     * Saves OAuth token data into shared preferences.
     *
     * @param viewModel The view model whose preferences are written.
     * @param token The OAuth token data to save.
     */
    /**
     * Refreshes the session with refreshToken on the executor: LOADING, then SUCCESS with the new
     * token (saved to the preferences) or FAIL.
     */
    public final LiveData<RequestResult<OAuthTokenBean>> refresh(String refreshToken) {
        MutableLiveData<RequestResult<OAuthTokenBean>> result = new MutableLiveData<>();
        executor.execute(new RefreshTokenTask(this, result, refreshToken));
        return result;
    }

    /**
     * Fetches the account's teams on the executor: LOADING, then SUCCESS with the list or FAIL.
     */
    public final LiveData<RequestResult<List<TeamBean>>> fetchTeamList(String token) {
        MutableLiveData<RequestResult<List<TeamBean>>> result = new MutableLiveData<>();
        executor.execute(new FetchDataTask(result, token));
        return result;
    }

    public static final void saveToken(LoginViewModel viewModel, OAuthTokenBean token) {
        // Fields are passed on unchecked, so a null value from the token reaches the preferences
        // helper unchanged.
        String accessToken = token.getAccess_token();
        String refreshToken = token.getRefresh_token();
        String avatar = token.getAvatar();
        String guid = token.getGuid();
        long id = token.getId();
        String name = token.getName();
        long expireIn = token.getExpire_in();
        String username = token.getUsername();
        String mobile = token.getMobile();
        String icc = token.getIcc();
        // The ten keys are written one call at a time; if a call fails partway, the keys before it
        // stay updated.
        viewModel.sharedPreHelper.putString("accessToken", accessToken);
        viewModel.sharedPreHelper.putString("refreshToken", refreshToken);
        viewModel.sharedPreHelper.putString("userAvatar", avatar);
        viewModel.sharedPreHelper.putString("userGuid", guid);
        // userId and expireIn are written with putLong, so they hold longs, not strings.
        viewModel.sharedPreHelper.putLong("userId", id);
        viewModel.sharedPreHelper.putString("name", name);
        viewModel.sharedPreHelper.putLong("expireIn", expireIn);
        viewModel.sharedPreHelper.putString("username", username);
        viewModel.sharedPreHelper.putString("mobile", mobile);
        viewModel.sharedPreHelper.putString("icc", icc);
    }
}
