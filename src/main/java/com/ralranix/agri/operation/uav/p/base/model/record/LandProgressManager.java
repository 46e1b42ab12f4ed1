/*
 * Keeps one shared map from land id to FieldProgress, guarded by a ReentrantReadWriteLock. get
 * reads under the read lock and, on a miss, stores a default entry through put; put and clear
 * write under the write lock.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;

public final class LandProgressManager {

    public static final LandProgressManager INSTANCE = new LandProgressManager();

    /**
     * Each access to this map in the class goes through lock: the lookup in get takes the read
     * side, and the changes in put and clear take the write side.
     */
    private static final HashMap<String, FieldProgress> hash = new HashMap<>();

    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private LandProgressManager() {
    }

    public final void clear() {
        ReentrantReadWriteLock rwLock = lock;
        ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
        // Read holds of this thread are released so the write lock can be taken, then restored
        int readHoldCount = rwLock.getWriteHoldCount() == 0 ? rwLock.getReadHoldCount() : 0;
        // If this thread already holds the write lock, the count is 0 and nothing is released,
        // because the write lock is reentrant.
        for (int n = 0; n < readHoldCount; n++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();
        try {
            hash.clear();
        } finally {
            for (int n = 0; n < readHoldCount; n++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * Also synchronized on INSTANCE, so get calls run one at a time, and a second get for the same
     * missing id finds the entry the first stored.
     */
    public final synchronized FieldProgress get(String landId) {
        Intrinsics.checkNotNullParameter(landId, "landId");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        FieldProgress progress;
        try {
            FieldProgress existing = hash.get(landId);
            if (existing != null) {
                return existing;
            }
            // This thread holds one read hold here, so put releases it, writes, and takes it back
            // before dropping the write lock; the unlock in finally still balances.
            progress = new FieldProgress(null, 1, null);
            INSTANCE.put(landId, progress);
        } finally {
            readLock.unlock();
        }
        return progress;
    }

    public final void put(String landId, FieldProgress progress) {
        Intrinsics.checkNotNullParameter(landId, "landId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        ReentrantReadWriteLock rwLock = lock;
        ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
        // Read holds of this thread are released so the write lock can be taken, then restored
        int readHoldCount = rwLock.getWriteHoldCount() == 0 ? rwLock.getReadHoldCount() : 0;
        for (int n = 0; n < readHoldCount; n++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();
        try {
            hash.put(landId, progress);
        } finally {
            // The read holds are taken back while the write lock is still held, which
            // ReentrantReadWriteLock permits, so the caller leaves holding what it came in with.
            for (int n = 0; n < readHoldCount; n++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }
}
