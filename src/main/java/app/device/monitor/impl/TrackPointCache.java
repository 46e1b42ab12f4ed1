package app.device.monitor.impl;

import app.device.monitor.TrackPointStore;
import app.device.module.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public final class TrackPointCache implements TrackPointStore {

    /**
     * setPoints replaces this with a copy, so later changes to the caller's list do not show here.
     */
    public volatile List<ModuleInfo> points = new ArrayList<>();
    /**
     * isStale uses this value, not the maxAgeMs arguments of the query methods.
     */
    public final long maxAgeMs = 5000L;
    /**
     * Zero until the first setPoints, so a new cache reports stale.
     */
    public long lastRefresh;

    @Override
    public synchronized void setPoints(List<ModuleInfo> newPoints) {
        points = new ArrayList<>(newPoints);
        lastRefresh = System.currentTimeMillis();
    }

    @Override
    public ModuleInfo findPoint(int type, int index) {
        for (ModuleInfo point : points) {
            // Returns the first match, or null when none matches.
            if (point.type == type && point.index == index) return point;
        }
        return null;
    }

    @Override
    public boolean hasValidPoint(int type) {
        ModuleInfo point = findPointByType(type);
        return point != null && point.isReady();
    }

    @Override
    public boolean hasRecentPoint(int type, long maxAgeMs) {
        ModuleInfo point = findPointByType(type);
        return point != null && point.firmwareVersion >= maxAgeMs;
    }

    @Override
    public boolean hasPointOfType(int type) {
        for (ModuleInfo point : points) {
            if (point.type == type) return true;
        }
        return false;
    }

    @Override
    public boolean hasRecentPointOfType(int type, long maxAgeMs) {
        ModuleInfo point = findPointByType(type);
        return point != null && point.firmwareVersion >= maxAgeMs;
    }

    // Stale once more than maxAgeMs passed since the last setPoints call.
    @Override
    public boolean isStale() {
        return (System.currentTimeMillis() - lastRefresh) > maxAgeMs;
    }

    @Override
    public List<ModuleInfo> getAll() {
        // Returns the current list, not a copy; the next setPoints replaces it rather than changing it.
        return points;
    }

    @Override
    public ModuleInfo findPointByType(int type) {
        for (ModuleInfo point : points) {
            if (point.type == type) return point;
        }
        return null;
    }
}
