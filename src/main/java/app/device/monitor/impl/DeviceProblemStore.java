/*
 * Stores reported problems for concurrent writers and readers. addProblem, remove and clear take
 * the exclusive write lock, and every query takes the shared read lock. Queries that return lists
 * build a fresh ArrayList, so callers can iterate after the lock is released.
 */
package app.device.monitor.impl;

import app.device.monitor.DeviceProblem;
import app.device.monitor.ProblemStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Problems keyed by id in insertion order and guarded by a read-write lock. Only app.device.module.DeviceProblem is
 * accepted; other types throw ClassCastException.
 */
public final class DeviceProblemStore implements ProblemStore {
    public final LinkedHashMap<String, DeviceProblem> problems = new LinkedHashMap<>();
    /**
     * Both lock views come from this one lock, so a write excludes all reads while it runs.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock.WriteLock writeLock;
    public final ReentrantReadWriteLock.ReadLock readLock;

    public DeviceProblemStore() {
        writeLock = lock.writeLock();
        readLock = lock.readLock();
    }

    @Override
    public void addProblem(DeviceProblem deviceProblem) {
        writeLock.lock();
        try {
            // A repeated id replaces the stored problem but keeps its place in iteration order.
            // The cast runs under the lock, and finally still unlocks if it throws.
            problems.put(((app.device.module.DeviceProblem) deviceProblem).id, deviceProblem);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public int countByStatus(int status) {
        readLock.lock();
        try {
            int count = 0;
            for (Map.Entry<String, DeviceProblem> entry : problems.entrySet()) {
                if (entry.getValue().getStatus() == status) {
                    count++;
                }
            }
            return count;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public List<DeviceProblem> getByStatus(int status) {
        readLock.lock();
        try {
            // The list is new each call but holds the stored problem objects themselves, in
            // insertion order.
            ArrayList<DeviceProblem> result = new ArrayList<>();
            for (Map.Entry<String, DeviceProblem> entry : problems.entrySet()) {
                DeviceProblem problem = entry.getValue();
                if (problem.getStatus() == status) {
                    result.add(problem);
                }
            }
            return result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void clear() {
        writeLock.lock();
        try {
            problems.clear();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public List<DeviceProblem> getAll() {
        readLock.lock();
        try {
            ArrayList<DeviceProblem> result = new ArrayList<>();
            for (Map.Entry<String, DeviceProblem> entry : problems.entrySet()) {
                String key = entry.getKey();
                DeviceProblem problem = entry.getValue();
                // Problems under an empty id are left out here yet still counted by getCount,
                // countByStatus and getByStatus. With ids "a" and "", getAll returns one problem
                // while getCount returns 2.
                if (key.length() > 0) {
                    result.add(problem);
                }
            }
            return result;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public int getCount() {
        readLock.lock();
        try {
            return problems.size();
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void remove(String id) {
        writeLock.lock();
        try {
            // Removing an absent id changes nothing, as happens each time ProblemDetector finds
            // its condition inactive.
            problems.remove(id);
        } finally {
            writeLock.unlock();
        }
    }
}
