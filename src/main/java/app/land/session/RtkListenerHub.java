package app.land.session;

import app.rc.session.WiFiSession;
import app.session.core.Session;
import app.tcp.WifiLinkOption;

import com.ralranix.agri.common.executor.SingleTask;

import java.util.ArrayList;

public final class RtkListenerHub {
    public static final RtkListenerHub INSTANCE = null;
    /**
     * INSTANCE is null. EMPTY is the usable shared instance.
     */
    public static final RtkListenerHub EMPTY = new RtkListenerHub();
    /**
     * This is a plain ArrayList, so adding and iterating from different threads needs outside
     * coordination.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final WiFiSession.SessionOption callbackQueue = new WiFiSession.SessionOption();
    public Session session;
    public SingleTask<?> task;
    public WifiLinkOption commandSource = new WifiLinkOption();



    public static interface Listener {
        void onError(Throwable error);

        void onSuccess();
    }
}
