/*
 * A list of ModuleInfo entries that setPoints replaces whole, with lookups by type and by type
 * plus index, presence and age checks, and a staleness flag.
 */
package app.device.monitor;

import app.device.module.ModuleInfo;

import java.util.List;

public interface TrackPointStore {

    boolean hasPointOfType(int type);

    boolean hasRecentPointOfType(int type, long maxAgeMs);

    boolean hasRecentPoint(int type, long maxAgeMs);

    boolean hasValidPoint(int type);

    List<ModuleInfo> getAll();

    ModuleInfo findPointByType(int type);

    ModuleInfo findPoint(int type, int index);

    boolean isStale();

    void setPoints(List<ModuleInfo> points);

}
