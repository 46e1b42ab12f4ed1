/*
 * Tracks in-flight requests by sequence number. register wraps a command in a SubPackResponse that
 * points back to this registry and stores it. find looks one up, and disposeCommand removes it and
 * clears its state. A read-write lock lets lookups run at the same time while registration and
 * removal run alone; start and stop do nothing.
 */
package app.rc.session;

import app.session.core.RequestPool;
import app.session.core.ResultCallback;
import app.session.core.Subscription;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SessionRegistry implements RequestPool {

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashMap<Long, Subscription<?>> commands = new HashMap<>();

    @Override
    public Subscription<?> find(long seq) {
        ReentrantReadWriteLock.ReadLock rl = lock.readLock();
        rl.lock();
        try {
            return this.commands.get(seq);
        } finally {
            rl.unlock();
        }
    }

    @Override
    public <T> Subscription<T> register(long seq, ResultCallback<T> command) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
        ReentrantReadWriteLock rw = lock;
        ReentrantReadWriteLock.ReadLock rl = rw.readLock();
        // As in PendingResponse, this thread's read holds are dropped before the write lock is
        // taken and restored afterwards, because the lock cannot upgrade.
        int rc = rw.getWriteHoldCount() == 0 ? rw.getReadHoldCount() : 0;
        for (int i = 0; i < rc; i++) rl.unlock();
        ReentrantReadWriteLock.WriteLock wl = rw.writeLock();
        wl.lock();
        try {
            SubPackResponse<T> seqNo = new SubPackResponse<>(this, seq);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
            seqNo.command = command;
            // Registering a sequence number that is already present replaces the earlier
            // subscription without disposing of it.
            this.commands.put(seq, seqNo);
            return seqNo;
        } finally {
            for (int i = 0; i < rc; i++) rl.lock();
            wl.unlock();
        }
    }

    public void disposeCommand(long seq) {
        ReentrantReadWriteLock rw = lock;
        ReentrantReadWriteLock.ReadLock rl = rw.readLock();
        int rc = rw.getWriteHoldCount() == 0 ? rw.getReadHoldCount() : 0;
        for (int i = 0; i < rc; i++) rl.unlock();
        ReentrantReadWriteLock.WriteLock wl = rw.writeLock();
        wl.lock();
        try {
            // A sequence number that is not present is ignored. One that is present is removed and
            // disposed, which drops its packs and listener.
            Subscription<?> remove = this.commands.remove(seq);
            if (remove != null) {
                remove.dispose();
            }
        } finally {
            for (int i = 0; i < rc; i++) rl.lock();
            wl.unlock();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
