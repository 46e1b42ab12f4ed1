package app.auth.task;

import app.api.AuthService;
import app.util.SharedPreHelper;

import com.ralranix.cloud.agri.model.OAuthTokenBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel for managing authentication-related UI data.
 * Holds the authentication service, a helper for shared preferences storage
 * and an executor for asynchronous tasks.
 */
public final class AuthViewModel extends ViewModel {
    public final AuthService authApi;
    public final SharedPreHelper sharedPreHelper;
    public final ExecutorService executor;

    public AuthViewModel(AuthService authApi, SharedPreHelper sharedPreHelper) {
        super();
        this.authApi = authApi;
        this.sharedPreHelper = sharedPreHelper;
        // Each view model instance creates its own fixed pool of three threads.
        executor = Executors.newFixedThreadPool(3);
    }

    /**
     * Saves OAuth token data into shared preferences.
     *
     * @param viewModel The view model whose preferences are written.
     * @param token The OAuth token data to save.
     */
    public static final void saveToken(AuthViewModel viewModel, OAuthTokenBean token) {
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
