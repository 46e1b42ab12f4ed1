package app.device.loader;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.CameraConfigLastBean;
import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;

/**
 * Fetches the latest published camera configuration (its version), signed as CameraConfigTask
 * signs the full list: SHA-1 hex of timestamp, nonce and key.
 */
public final class CameraConfigFetchTask implements Runnable {
    public final MutableLiveData<RequestResult<CameraConfigLastBean>> result;

    public CameraConfigFetchTask(MutableLiveData<RequestResult<CameraConfigLastBean>> result) {
        this.result = result;
    }

    @Override
    public void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            String nonce = UUID.randomUUID().toString();
            long timeStamp = System.currentTimeMillis();
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA")
                    .digest(("" + timeStamp + nonce + "YOUR_SIGN_KEY").getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b & 0xff));
            }
            Response<CameraConfigLastBean> response = Cloud.selveMexCameraService.getValue()
                    .latestPublishConfig(timeStamp, nonce, sign.toString()).execute();
            if (!response.isSuccessful()) {
                result.postValue(new RequestResult<>(RequestState.FAIL,
                        new ApiException(response.raw().code(), response.raw().message()), null));
            } else if (response.body() == null) {
                result.postValue(new RequestResult<>(RequestState.FAIL, new ApiException(2000, "empty body"), null));
            } else {
                result.postValue(new RequestResult<>(RequestState.SUCCESS, null, response.body()));
            }
        } catch (Exception e) {
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
