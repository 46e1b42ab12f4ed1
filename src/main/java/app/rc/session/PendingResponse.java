/*
 * Holds one reply for a waiting caller. write stores the bytes and releases a permit, waitFor
 * blocks up to a timeout for that permit, and read returns the latest bytes. flush resets the
 * buffer, the packets and the permits before reuse. Raw writes are passed to the registered
 * ResponseCallback handlers, whose list is guarded by a read-write lock.
 */
package app.rc.session;

import app.session.core.Channel;
import app.session.core.Packet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PendingResponse implements Channel {

    public byte[] buffer;
    public List<Packet> packets;
    public ReentrantReadWriteLock rwLock;

    public final Semaphore semaphore;
    public List<ResponseCallback> callbacks;
    public ResultListener listener;

    public PendingResponse() {
        // Starts with no permits, so waitFor blocks until the first write.
        this.semaphore = new Semaphore(0, false);
        this.buffer = new byte[0];
        this.packets = new ArrayList<>();
        this.rwLock = new ReentrantReadWriteLock();
        this.callbacks = new ArrayList<>();
    }

    @Override
    public List<Packet> drainPackets() {
        return packets;
    }

    @Override
    public byte[] read() {
        return buffer;
    }

    @Override
    public void write(byte[] buffer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
        // Each write adds one permit: two writes before any wait let two later waitFor calls
        // succeed, which is why flush drains the permits.
        semaphore.release();
    }

    @Override
    public boolean waitFor(long timeout) {
        boolean result;
        try {
            // Timeout is in milliseconds; false means no write arrived in time.
            result = semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Restores the interrupt flag for callers higher up and reports the wait as failed.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            result = false;
        }
        return result;
    }

    @Override
    public void flush() {
        this.buffer = new byte[0];
        packets.clear();
        semaphore.drainPermits();
    }

    @Override
    public void addHandler(ResponseCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        ReentrantReadWriteLock rw = rwLock;
        ReentrantReadWriteLock.ReadLock rl = rw.readLock();
        // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so this thread's read
        // holds are released first. They are reacquired in the finally block before the write lock
        // is released, which is an allowed downgrade. If this thread already holds the write lock,
        // rc is 0 and nothing is released.
        int rc = rw.getWriteHoldCount() == 0 ? rw.getReadHoldCount() : 0;
        for (int i = 0; i < rc; i++) rl.unlock();
        ReentrantReadWriteLock.WriteLock wl = rw.writeLock();
        wl.lock();
        try {
            this.callbacks.add(callback);
        } finally {
            for (int i = 0; i < rc; i++) rl.lock();
            wl.unlock();
        }
    }

    @Override
    public void removeHandler(ResponseCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        ReentrantReadWriteLock rw = rwLock;
        ReentrantReadWriteLock.ReadLock rl = rw.readLock();
        int rc = rw.getWriteHoldCount() == 0 ? rw.getReadHoldCount() : 0;
        for (int i = 0; i < rc; i++) rl.unlock();
        ReentrantReadWriteLock.WriteLock wl = rw.writeLock();
        wl.lock();
        try {
            this.callbacks.remove(callback);
        } finally {
            for (int i = 0; i < rc; i++) rl.lock();
            wl.unlock();
        }
    }

    @Override
    public void writeRaw(byte[] buffer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
        ReentrantReadWriteLock.ReadLock rl = rwLock.readLock();
        rl.lock();
        try {
            // Handlers run in registration order on the calling thread, and the read lock keeps
            // adds and removes out while the loop runs.
            for (ResponseCallback callback : this.callbacks) {
                callback.onResult(buffer);
            }
        } finally {
            rl.unlock();
        }
    }

    @Override
    public void setCallback(ResultListener listener) {
        this.listener = listener;
    }
}
