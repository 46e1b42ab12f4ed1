/*
 * Holds one session's state (its listeners, Session, task and link options) and starts or stops
 * that session through task objects. start wraps StartSessionLambda in a LambdaTask whose
 * progress, result and error actions each receive this hub and the context. stop runs
 * StopSessionLambda on a LambdaSingleTask.
 */
package app.land.session;

import android.content.Context;

import app.rc.session.WiFiSession;
import app.session.core.Session;
import app.task.LambdaSingleTask;
import app.task.LambdaTask;
import app.tcp.WifiLinkOption;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.rover.StartErrorLambda;
import com.ralranix.agri.mapping.rover.StartSessionLambda;
import com.ralranix.agri.mapping.rover.StartSuccessLambda;
import com.ralranix.agri.mapping.rover.StartToastLambda;
import com.ralranix.agri.mapping.rover.StopSessionLambda;

import java.util.ArrayList;

public final class RtkListenerHub {
    public static final RtkListenerHub INSTANCE = null;
    /**
     * The only object built here; instance refers to this same object.
     */
    public static final RtkListenerHub EMPTY = new RtkListenerHub();
    /** The shared instance as the rover screens name it. */
    public static final RtkListenerHub instance = EMPTY;
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final WiFiSession.SessionOption callbackQueue = new WiFiSession.SessionOption();
    public Session session;
    public SingleTask<?> task;
    public WifiLinkOption commandSource = new WifiLinkOption();



    public static interface Listener {
        void onError(Throwable error);

        void onSuccess();
    }

    /**
     * contains compares with equals, so adding an equal listener a second time is ignored.
     */
    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry; removing a listener that was never added changes nothing.
     */
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Opens the rover's session off the main thread and tells the listeners whether it opened. */
    public void start(Context context) {
        // All three actions are attached before start() is called on the task.
        LambdaTask task = new LambdaTask(new StartSessionLambda(this, context));
        task.progressAction = new StartToastLambda(this, context);
        task.resultAction = new StartSuccessLambda(this, context);
        task.errorAction = new StartErrorLambda(this, context);
        task.start();
    }

    /** Closes the session and its watchdog. */
    public void stop(Context context) {
        new LambdaSingleTask<>(new StopSessionLambda(this)).start();
    }
}
