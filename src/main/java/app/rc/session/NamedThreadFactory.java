/*
 * Thread factory that gives every thread the same name and daemon flag; the threads it returns are
 * not yet started.
 */
package app.rc.session;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final boolean daemon;
    public final String name;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result = new Thread(runnable, this.name);
        result.setDaemon(this.daemon);
        return result;
    }

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }
}
