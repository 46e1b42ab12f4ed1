/*
 * Refreshes an OAuth token on the calling thread and reports progress through LiveData. It posts
 * LOADING, checks connectivity, executes the refresh call, then validates and extracts the token
 * from the body. The token is saved through LoginViewModel.saveToken before SUCCESS is posted. Any
 * exception on the way, including validation failures, a missing network or an empty body, is
 * caught at the outer level and posted as FAIL. LoginViewModel.refresh runs it on the view model's
 * executor, which is why postValue is used.
 */
package app.auth.task;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import app.common.ResUtils;
import app.cloud.res.ApiResponse;
import app.net.client.ApiCall;
import app.net.client.DefaultResponseExtractor;
import app.net.client.DefaultResponseValidator;
import app.net.client.NetworkChecker;
import app.net.client.RequestResult;
import app.resources5.StringIds;

import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.cloud.util.exception.NoNetworkException;

import java.util.Objects;
import java.util.concurrent.Executors;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Task responsible for refreshing the authentication token.
 * Performs the request on the calling thread and posts updates to a LiveData object.
 */
public final class RefreshTokenTask implements Runnable {
    public final LoginViewModel viewModel;
    /**
     * Gets LOADING and then exactly one of SUCCESS or FAIL; because postValue delivers only the
     * latest value still pending on the main thread, an observer may never see LOADING.
     */
    public final MutableLiveData result;
    public final String refreshToken;

    @Override
    public final void run() {
        try {
            MutableLiveData result = this.result;
            RequestState state = RequestState.LOADING;
            result.postValue(new RequestResult<>(state, null, null));
            // The call is built before the connectivity check but is only executed once that check
            // passes.
            Call<XagApiResult<OAuthTokenBean>> call = viewModel.authApi.refreshToken("refresh_token", refreshToken);
            Executors.newScheduledThreadPool(3);
            Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper);
            ApiCall.ResponseValidator validator = new DefaultResponseValidator();
            ApiCall.ResponseExtractor extractor = new DefaultResponseExtractor();
            // With retries at n, a failing execute is tried at most n times, and a last failure
            // becomes the "no body" ApiException; at 0 the first failure is rethrown unchanged.
            // For example, at 2: fail, decrement to 1, retry; fail, decrement to 0, response
            // becomes null.
            int retries = 0;
            try {
                NetworkChecker checker = NetworkChecker.instance;
                Objects.requireNonNull(checker, "please init netManager first");
                if (!checker.isConnected()) {
                    throw new NoNetworkException(1001, "net not connected");
                }
            } catch (Exception checkError) {
                // Only NoNetworkException leaves this block; any other failure of the check,
                // including a null checker, is swallowed and the request is attempted anyway.
                if (checkError instanceof NoNetworkException) {
                    throw checkError;
                }
            }
            while (true) {
                Response response;
                try {
                    // Blocks this thread until the server answers or the call throws.
                    response = call.execute();
                } catch (Exception callError) {
                    if (retries <= 0) {
                        throw callError;
                    }
                    if (--retries > 0) {
                        continue;
                    }
                    response = null;
                }
                if (response != null) {
                    int code = response.code();
                }
                if (response != null) {
                    // The cast requires the body to be an ApiResponse; a ClassCastException ends
                    // in FAIL through the outer catch.
                    ApiResponse body = (ApiResponse) response.body();
                    if (body != null) {
                        // The validator throws on an unsuccessful result, which is reported as
                        // FAIL.
                        validator.validate(body);
                        OAuthTokenBean bean = (OAuthTokenBean) extractor.extract(body);
                        if (bean != null) {
                            // The token is stored before SUCCESS is posted, so an observer reading
                            // the preferences on SUCCESS sees the new values.
                            LoginViewModel.saveToken(viewModel, bean);
                            MutableLiveData successResult = this.result;
                            RequestState successState = RequestState.SUCCESS;
                            successResult.postValue(new RequestResult<>(successState, null, bean));
                            return;
                        }
                        // A body without a token fails with code 2001 and a localized message, or
                        // "[String Error]" if the resource lookup throws.
                        int resId = StringIds.xdk_auth_request_result_empty;
                        String string;
                        try {
                            Resources resources = ResUtils.resources;
                            string = resources.getString(resId);
                        } catch (Exception resourceError) {
                            resourceError.printStackTrace();
                            string = "[String Error]";
                        }
                        throw new AuthApiException(2001, string);
                    }
                }
                // Reached when the response or its body is null; AuthErrorFormatter shows this
                // exception through its class-name branch unless it matches one of that method's
                // earlier types.
                throw new ApiException(2001, "no body");
            }
        } catch (Exception e) {
            // Posts the exception itself, so observers can pass it to AuthErrorFormatter.
            MutableLiveData result = this.result;
            RequestState state = RequestState.FAIL;
            result.postValue(new RequestResult<>(state, e, null));
        }
    }

    /**
     * @param viewModel Reference to the ViewModel holding the auth service and preferences.
     * @param result LiveData that receives the request state.
     * @param refreshToken The refresh token sent with the request.
     */
    public RefreshTokenTask(LoginViewModel viewModel, MutableLiveData result, String refreshToken) {
        this.viewModel = viewModel;
        this.result = result;
        this.refreshToken = refreshToken;
    }
}
