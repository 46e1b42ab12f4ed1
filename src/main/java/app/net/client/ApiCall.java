/*
 * Wraps one Retrofit call with what is needed to run it: a network check, a validator that turns
 * error statuses into exceptions, an extractor that pulls the data out of the reply, and success
 * and error callbacks. The validator and extractor are swappable fields that start as the Default
 * implementations, while both callbacks start null. The main-looper handler lets a result be
 * handed back on the Android main thread. The static exec1 instead runs a call synchronously with
 * the default validator and extractor.
 */
package app.net.client;

import android.os.Handler;
import android.os.Looper;

import com.ralranix.cloud.util.exception.NoNetworkException;

import com.ralranix.cloud.agri.exception.AgriApiException;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.cloud.res.ApiResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class ApiCall<T> {
    public final Call<? extends ApiResponse<T>> call;
    public final ScheduledExecutorService executor;
    public final Handler handler;
    public ResponseExtractor<T> responseExtractor;
    public ResponseValidator<T> responseValidator;
    public Function1<? super Throwable, Unit> onError;
    public Function1<? super T, Unit> onSuccess;

    public interface ResponseExtractor<T> {
        T extract(ApiResponse<T> apiresponse);
    }

    public interface ResponseValidator<T> {
        void validate(ApiResponse<T> apiresponse);
    }

    public ApiCall(Call<? extends ApiResponse<T>> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
        // Each instance builds its own scheduled pool of three threads.
        this.executor = Executors.newScheduledThreadPool(3);
        // Bound to the main looper, so posted Runnables run on the UI thread whichever thread
        // built this ApiCall.
        this.handler = new Handler(Looper.getMainLooper());
        this.responseValidator = new DefaultResponseValidator();
        this.responseExtractor = new DefaultResponseExtractor();
    }

    /**
     * Fails only with NoNetworkException 1001 when the checker reports no connection; any other
     * exception, including the one requireNonNull raises for an unset checker, is caught and the
     * method returns normally.
     */
    public final void checkNetwork() throws NoNetworkException {
        try {
            NetworkChecker networkChecker = NetworkChecker.instance;
            Objects.requireNonNull(networkChecker, "please init netManager first");
            Intrinsics.checkNotNull(networkChecker);
            if (!networkChecker.isConnected()) {
                throw new NoNetworkException(1001, "net not connected");
            }
        } catch (Exception e) {
            if (e instanceof NoNetworkException) {
                throw e;
            }
        }
    }

    /**
     * Runs the call on this thread after the network check, validates the reply and returns its
     * extracted data. A reply without a body throws AgriApiException 2001.
     */
    @SuppressWarnings("unchecked")
    public static <T> T exec1(Call<? extends ApiResponse<T>> call) throws IOException, NoNetworkException {
        NetworkChecker networkChecker = NetworkChecker.instance;
        // Here an unset checker simply skips the check rather than going through requireNonNull.
        if (networkChecker != null && !networkChecker.isConnected()) {
            throw new NoNetworkException(1001, "net not connected");
        }
        // Retrofit leaves body null for non-2xx replies, so for example an HTTP 500 also ends as
        // AgriApiException 2001; transport failures surface as IOException from execute.
        ApiResponse<T> body = call.execute().body();
        if (body == null) {
            throw new AgriApiException(2001, "no data return");
        }
        new DefaultResponseValidator().validate(body);
        return (T) new DefaultResponseExtractor().extract(body);
    }
}
