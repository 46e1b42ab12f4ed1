/*
 * Runs the rover connect sequence as a background task. It posts localized progress text, checks
 * that the session is ready, waits for ping on WiFi sessions, resets the shared device state and
 * polls its status. It then exchanges a cached token with the device and finally syncs status,
 * station config, RTK config and device info into that state. The token is cached in shared
 * preferences per target address. compute returns true only after a positive token reply; every
 * failure leaves as a thrown exception.
 */
package app.rtk.connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.common.ResUtils;
import app.map.model.MapState;
import app.rc.session.CommandMessage;
import app.rc.session.WiFiSession;
import app.resources.strings.StringResources;
import app.rtk.config.RtkHolder;
import app.session.core.Session;
import app.task.TaskRunner;
import com.ralranix.agri.operation.session.protocol.xrtk.model.Token;
import com.ralranix.agri.operation.session.session.XLinkProfileUtils;
import com.ralranix.agri.galratra.util.SessionException;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rover.api.RoverApi;
import app.util.ByteConverter;

public final class ConnectTask extends TaskRunner {
    public final Context context;
    public final Session session;
    public final String TOKEN;

    public ConnectTask(@NotNull Context context, Session session) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.session = session;
        // Fallback token used when no token is cached for the address; a reply equal to it is
        // never written back to preferences.
        this.TOKEN = "00000000";
    }

    public interface ConnectCallback {
        void onMessage(@NotNull String str);
    }

    /**
     * Optional listener; when null, progress is silently dropped.
     */
    public ConnectCallback callback;

    @Override
    public void onProgressUpdate(@NotNull Object progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        // Only String progress values reach the callback; any other object type is ignored.
        if (progress instanceof String) {
            ConnectCallback connectCallback = this.callback;
            if (connectCallback != null) {
                connectCallback.onMessage((String) progress);
            }
        }
    }

    @Override
    public Object compute() {
        try {
            PublishSubject<Object> publishSubject;
            // Shown instead of the real text whenever a string resource lookup fails.
            String message = "[String Error]";
            String checkingText;
            String establishingText;
            String connectedText;

            int resId = StringResources.galratra_checking_communication;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    // An unset ResUtils.resources throws an exception that the catch below turns
                    // into the fallback text, so a progress message is still posted.
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                checkingText = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(checkingText, "resources.getString(resId)");
            } catch (Exception exception) {
                exception.printStackTrace();
                checkingText = message;
            }
            publishSubject = this.progressSubject;
            if (publishSubject != null) {
                publishSubject.onNext(checkingText);
            }
            Thread.sleep(1500L);

            Session session = this.session;
            // A null session and a session that is not ready both fail the same way, with code
            // 401, before anything is sent.
            if (session == null) {
                throw new SessionException(401, "session not setup");
            } else if (!session.isReady()) {
                throw new SessionException(401, "session not setup");
            } else {
                if (session instanceof WiFiSession) {
                    // At most 10 ping attempts 500 ms apart; the loop ends early on success or
                    // once the task stops running. In every case the sequence continues below.
                    int retries = 10;
                    while (isRunning() && retries > 0 && !XLinkProfileUtils.INSTANCE.waitForPing(session, 20, 5)) {
                        retries--;
                        Thread.sleep(500L);
                    }
                }

                // Reset must come before reading device, so mapState is the fresh object that
                // every sync below fills.
                RtkHolder.resetDevice();

                MapState mapState = RtkHolder.device;

                Thread.sleep(1500L);

                int resId2 = StringResources.galratra_establishing_communication;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    establishingText = resources.getString(resId2);
                    Intrinsics.checkNotNullExpressionValue(establishingText, "resources.getString(resId)");
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    establishingText = message;
                }
                publishSubject = this.progressSubject;
                if (publishSubject != null) {
                    publishSubject.onNext(establishingText);
                }
                DeviceSync deviceSync = DeviceSync.instance;
                // Each sync catches its own exceptions, so a failed status poll here does not stop
                // the connect sequence.
                DeviceSync.syncDeviceStatus(session, mapState, 5);
                DeviceSync.syncDeviceStatus(session, mapState, 5);

                // token
                String tokenKey = "mesh_" + kotlin.text.StringsKt.replace(RtkHolder.connection.toString(), ".", "", false);
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("pref_galratra_token", Context.MODE_PRIVATE);
                String savedToken = sharedPreferences.getString(tokenKey, this.TOKEN);
                RoverApi roverApi = RtkHolder.api;
                byte[] tokenBytes = ByteConverter.hexToBytes(savedToken);
                // A cached string that hexToBytes cannot convert fails here and ends the task.
                Intrinsics.checkNotNull(tokenBytes);
                CommandMessage<Token> requestToken = roverApi.requestToken(tokenBytes);
                Intrinsics.checkNotNullExpressionValue(requestToken, "RTK.api.getToken(HexString.toBytes(token) !!)");

                // The reply must be a non-null Token; a null or a different type throws and ends
                // the task.
                Object outcome = session.newRequest(requestToken).setTarget(RtkHolder.connection).setPriority(10).getOutcome().getValue();
                Intrinsics.checkNotNull(outcome);
                Token token = (Token) outcome;
                // A result of zero or below is rejected with code 402, so nothing is cached and no
                // further syncs run.
                if (token.result <= 0) {
                    throw new SessionException(402, "invalid token");
                } else {
                    new StringBuilder("response TOKEN=").append(token);
                    // The cache is updated only when the device returns a token different from the
                    // fallback.
                    if (!Intrinsics.areEqual(token.token, this.TOKEN)) {
                        sharedPreferences.edit().putString(tokenKey, token.token).apply();
                    }

                    // Same four syncs as the poll loop, at priority 2; each one swallows its own
                    // errors, so only the token exchange can fail the task from here on.
                    DeviceSync.syncDeviceStatus(session, mapState, 2);
                    DeviceSync.syncStationConfig(session, mapState, 2);
                    DeviceSync.syncRtkConfig(session, mapState, 2);
                    DeviceSync.syncDeviceInfo(session, mapState, 2);
                    Thread.sleep(1500L);

                    int resId3 = StringResources.galratra_connected;
                    try {
                        Resources resources2 = ResUtils.resources;
                        if (resources2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        connectedText = resources2.getString(resId3);
                        Intrinsics.checkNotNullExpressionValue(connectedText, "resources.getString(resId)");
                    } catch (Exception exception3) {
                        exception3.printStackTrace();
                        connectedText = message;
                    }
                    PublishSubject<Object> publishSubject2 = this.progressSubject;
                    if (publishSubject2 != null) {
                        publishSubject2.onNext(connectedText);
                    }
                    return Boolean.TRUE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including InterruptedException from the sleeps and
            // SessionException, leaves compute unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable (e.g. InterruptedException) without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
