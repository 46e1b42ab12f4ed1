/*
 * Fetches the camera configuration over HTTP on the calling thread and reports progress through a
 * LiveData: LOADING first, then SUCCESS with the bean or FAIL with an exception. The request is
 * signed with a timestamp, a random nonce and a hex SHA digest of both plus a key, and these three
 * go out as call arguments. Because postValue delivers only the latest pending value, a fast reply
 * can hide LOADING from observers.
 */
package app.device.loader;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.CameraConfigBean;
import com.ralranix.cloud.util.RequestState;

import app.gis.api.CameraConfigService;
import app.net.client.RequestResult;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.UUID;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;

/**
 * 获取摄像头配置信息
 */
public final class CameraConfigTask implements Runnable {
    /**
     * Created and observed by the caller; this task only posts to it, and postValue may be called
     * from any thread.
     */
    public final MutableLiveData<RequestResult<CameraConfigBean>> result;

    public CameraConfigTask(MutableLiveData<RequestResult<CameraConfigBean>> result) {
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            this.result.postValue(new RequestResult<>(RequestState.LOADING,null,null));

            Cloud cloud = Cloud.INSTANCE;
            CameraConfigService service = Cloud.selveMexCameraService.getValue();

            // A fresh UUID each run, so two calls in the same millisecond still sign different
            // input.
            String nonce = UUID.randomUUID().toString();

            long timeStamp = System.currentTimeMillis();
            String key = "YOUR_SIGN_KEY";
            // The input is the timestamp digits, then the nonce, then the key, with no separators;
            // changing this order changes the digest.
            String inStr = "" + timeStamp + nonce+ key;

            String signResult = "";
            try {
                // The name "SHA" selects SHA-1, which gives 20 bytes and so a 40-character hex
                // signature; if the digest throws, the error is only printed and the empty
                // signature is sent.
                MessageDigest md5 = MessageDigest.getInstance("SHA");
                byte[] md5Bytes = md5.digest(inStr.getBytes(Charset.forName("UTF-8")));
                StringBuffer hexValue = new StringBuffer();
                for (int i = 0; i < md5Bytes.length; i++) {
                    // Masking with 0xff maps a signed byte into 0..255, so byte -1 becomes 255 and
                    // is written "ff"; values below 16 get a leading zero, so 10 becomes "0a" and
                    // every byte takes two characters.
                    int val = (md5Bytes[i]) & 0xff;
                    if (val < 16) {
                        hexValue.append("0");
                    }
                    hexValue.append(Integer.toHexString(val));
                }
                signResult = hexValue.toString();
            }catch (Exception e) {
                e.printStackTrace();
            }

            // execute() blocks until the HTTP reply arrives, so run must not be called on the main
            // thread.
            Response<CameraConfigBean> response = service.allCameraConfigs(timeStamp,nonce,signResult).execute();

            okhttp3.Response raw = response.raw();
            int code = raw.code();
            String message = raw.message();

            if (response.isSuccessful()) {
                CameraConfigBean bean = response.body();
                if (bean != null) {
                    this.result.postValue(new RequestResult<>(RequestState.SUCCESS,null, bean));
                } else {
                    // A 2xx reply with no body still counts as a failure and is reported with code
                    // 2000.
                    ApiException e = new ApiException(2000, "空结果");
                    this.result.postValue(new RequestResult<>(RequestState.FAIL,e,null));
                }
            } else {
                // For a non-2xx reply, the HTTP status code and reason phrase become the
                // ApiException.
                ApiException e = new ApiException(code, message);
                this.result.postValue(new RequestResult<>(RequestState.FAIL,e,null));
            }
        } catch (Exception e) {
            // Network, parsing and setup errors all land here, so any Exception ends the run with
            // FAIL carrying it.
            this.result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
