/*
 * Static holder for one shared session and a list of callbacks, each reporting either onSuccess or
 * onError with the failure. The single instance is created when the class loads.
 */
package app.rtk.connect;

import app.session.core.Session;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ConnectionState {

    public static final ArrayList<Callback> callbacks = new ArrayList<>();

    public static Session session;

    public static final ConnectionState instance;

    static {
        instance = new ConnectionState();
    }


    public interface Callback {

        void onSuccess();

        void onError(@NotNull Throwable th);

    }

}
