/*
 * Maps each land GUID to one shared LandProgress, creating and storing the entry on first request.
 * Lookups run under a shared read-write lock's read lock; an insert gives up the thread's read
 * holds, takes the write lock, stores the entry, then restores them.
 */
package app.land.progress;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ProgressRegistry {
    public static final ProgressRegistry INSTANCE = new ProgressRegistry();

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static final HashMap<String, LandProgress> progressByLand = new HashMap<String, LandProgress>();

    public final synchronized LandProgress getOrCreateProgress(String landGuid) {
        var readLock = ProgressRegistry.lock.readLock();
        readLock.lock();
        try {
            LandProgress progress = progressByLand.get(landGuid);
            if (progress != null) {
                return progress;
            }
            LandProgress newProgress = new LandProgress();

            ReentrantReadWriteLock lock = ProgressRegistry.lock;
            var readLock1 = lock.readLock();
            // Release the held read locks before taking the write lock, then reacquire them.
            int writeHolds = lock.getWriteHoldCount();
            // Read holds are dropped only when there is no write hold, since a thread holding the
            // read lock cannot take the write lock; the one read hold taken above gives readHolds
            // 1.
            int readHolds = writeHolds == 0 ? lock.getReadHoldCount() : 0;
            for (int i = 0; i < readHolds; i++) {
                readLock1.unlock();
            }
            var writeLock = lock.writeLock();
            writeLock.lock();
            try {
                progressByLand.put(landGuid, newProgress);
            } finally {
                for (int i = 0; i < readHolds; i++) {
                    readLock1.lock();
                }
                // Read holds are restored before the write lock is released, so the outer finally
                // still has one to unlock.
                writeLock.unlock();
            }
            return newProgress;
        } finally {
            readLock.unlock();
        }
    }
}
