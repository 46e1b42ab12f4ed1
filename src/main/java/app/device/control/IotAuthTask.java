/*
 * Authenticates a remote session against an IoT service. For a RemoteSession it makes a nonce from
 * the current seconds and a random number. It signs the seconds followed by the nonce with
 * HMAC-SHA1 under a fixed key, hex-encodes the signature, and sends it with the client id and the
 * topics to subscribe. The request uses a 2-second timeout and 5 retries. It returns FALSE when
 * the request throws, yields no result or reports a cause, and TRUE otherwise, including for
 * sessions that are not remote.
 */
package app.device.control;

import app.session.core.Session;
import app.iot.response.IotAuthRequest;
import app.rover.buffer.TimeUtils;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.link.iot.model.IotAuth;
import com.ralranix.agri.operation.session.link.iot.model.IotAuthResult;
import com.ralranix.agri.operation.session.session.RemoteSession;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.util.ByteConverter;

/**
 * Signs an IoT auth request with HMAC-SHA1 and sends it with the topics to subscribe
 * over a remote session.
 */
public final class IotAuthTask extends SingleTask {

    public final Session connection;
    public final List<String> subscribes;

    public IotAuthTask(Session connection, List<String> subscribes) {
        super();

        this.connection = connection;
        this.subscribes = subscribes;
    }

    @Override
    public Object execute() {

        if (connection instanceof RemoteSession) {

            Random random = new SecureRandom();
            long currentTime = TimeUtils.nowSeconds();
            // The random part is in the range 0 to 65534.
            int i = random.nextInt(65535);
            // With time 1000 and random 42 the nonce is "100042", and the signed text below
            // becomes "1000100042".
            String nonce =currentTime+String.valueOf(i);
            String key = currentTime + nonce;
            byte[] bt = null;

            try {
                String KEY = "YOUR_IOT_SECRET_KEY";
                Charset charset2 = Charset.forName("UTF-8");
                byte[] datas = KEY.getBytes(charset2);
                SecretKeySpec secretKey = new SecretKeySpec(datas, "HmacSHA1");
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(secretKey);
                Charset charset1 = Charset.forName("UTF-8");
                byte[] text = key.getBytes(charset1);
                // If either exception is caught, bt stays null and the signature is built from it
                // anyway.
                bt = mac.doFinal(text);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }

            String signature = ByteConverter.toHexString(bt, "");
            String clientId = "YOUR_IOT_CLIENT_ID";
            // The timestamp sent is the same value that was signed and embedded in the nonce.
            long timeStamp = currentTime;
            IotAuth iotAuth = new IotAuth();
            iotAuth.setClient_id(clientId);
            iotAuth.setTimestamp(timeStamp);
            iotAuth.setNonce(nonce);
            iotAuth.setSignature(signature);
            iotAuth.setSubscribe(subscribes);
            try {
                Session asset_ = connection;
                IotAuthResult iotAuthResult = (IotAuthResult) asset_.newRequest(new IotAuthRequest(iotAuth)).timeout(2000L).retry(5).execute().getResult();
                // A missing result is thrown so it falls into the catch and yields FALSE like any
                // other failure.
                if (iotAuthResult == null)  throw new NullPointerException("iotAuthResult");
                if ( iotAuthResult.getCause() != null)
                    throw new RuntimeException("iot auth failed: " + iotAuthResult.getCause());
            } catch (Exception e1) {
                e1.printStackTrace();
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

}
