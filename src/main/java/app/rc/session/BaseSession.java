/*
 * Base for sessions built on one AbstractSession link. It opens, closes and checks readiness by
 * passing those calls to the link, and it registers itself as the link's listener while being
 * constructed. Requests are built as SessionCall objects tied to this session and its own
 * SessionDispatcher. openChannel and expect both return the one shared PendingResponse, so their
 * callers all see the same buffer and semaphore. A separate per-key cache of PendingResponse
 * objects is kept in responses.
 */
package app.rc.session;

import android.util.SparseArray;

import app.session.core.Addressable;
import app.session.core.Channel;
import app.session.core.Link;
import app.session.core.Request;
import app.session.core.ResultCallback;
import app.session.core.Session;
import app.net.session.AbstractSession;

import com.ralranix.agri.operation.session.session.SessionCall;

import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseSession implements Session, Link.SenderListener {

    public final SparseArray<Channel> responses;
    public final AbstractSession link;
    public final SessionDispatcher dispatcher;
    public final PendingResponse pendingResponse;

    static {
        new ReentrantLock();
    }

    public BaseSession(AbstractSession link) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(link, "link");
        this.link = link;
        responses = new SparseArray<>();
        dispatcher = new SessionDispatcher(null, 1);
        pendingResponse = new PendingResponse();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "listener");
        // Assigned last, after every field here is set, so the link only ever sees this session
        // with responses, dispatcher and pendingResponse in place.
        link.listener = this;
    }

    @Override
    public void initialize() {
        link.open();
    }

    @Override
    public Link getLink() {
        return link;
    }

    @Override
    public void close() {
        link.close();
    }

    @Override
    public boolean isReady() {
        return this.link.isOpen();
    }

    @Override
    public <T> Channel openChannel(ResultCallback<T> command, Addressable endpoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
        // The endpoint is not consulted; every call returns the same pendingResponse instance that
        // expect returns.
        return this.pendingResponse;
    }

    @Override
    public <T> Channel expect(ResultCallback<T> command) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
        return this.pendingResponse;
    }

    @Override
    public <T> Request<T> newRequest(ResultCallback<T> command) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
        // Each call gets a fresh SessionCall tied to this session and to the one dispatcher
        // created in the constructor, so all requests from one session share it.
        SessionCall call = new SessionCall(command);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "session");
        call.setSession(this);
        SessionDispatcher dispatcher = this.dispatcher;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        call.setDispatcher(dispatcher);
        return call;
    }

    public final void logSessionName(String msg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        getClass().getSimpleName();
    }

    /**
     * Creates one PendingResponse per key on first use and caches it. It is synchronized so that
     * two threads asking for the same new key get one object instead of each putting its own.
     * Example: responseFor(3) called twice returns the identical instance.
     */
    public synchronized Channel responseFor(int priority) {
        Channel response = responses.get(priority);
        if (response == null) {
            response = new PendingResponse();
            responses.put(priority, response);
        }
        return response;
    }
}
