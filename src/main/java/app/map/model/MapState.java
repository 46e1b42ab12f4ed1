/*
 * Mutable map view state: zoom, visibility, name, mode and flags, plus nested groups for size,
 * position, header byte fields and usage counters. The two zoom step methods clamp zoom to 0..20
 * and derive visible from the result, so writing the public zoom field directly does not update
 * visible.
 */
package app.map.model;

public final class MapState {
    public MapState.StatsInfo stats = new MapState.StatsInfo();
    public int zoom;
    public boolean visible;
    public String name;
    public boolean enabled;
    public int mode;
    public MapState.HeaderInfo header = new MapState.HeaderInfo();
    public MapState.SizeInfo size = new MapState.SizeInfo();
    public MapState.PositionInfo position = new MapState.PositionInfo();

    /**
     * Empty common supertype for the nested groups; it declares no members.
     */
    public abstract static class BaseInfo {
    }

    public static final class SizeInfo extends MapState.BaseInfo {
        public int width;
        public int height;
    }

    public static final class PositionInfo extends MapState.BaseInfo {
        public double latitude;
        public double longitude;
        public double altitude;
    }

    public static final class HeaderInfo extends MapState.BaseInfo {
        public int version;
        public byte[] key;
        public long startTime;
        public long endTime;
        public long createdTime;
        public long updatedTime;
        public long expireTime;
        public byte[] checksum;
        public byte[] payload;
        public byte[] data;
        public byte[] signature;
        public byte[] extra;
        public byte[] nonce;
        public byte[] footer;
    }

    public static final class StatsInfo extends MapState.BaseInfo {
        public int count;
        public int index;
        public int total;
        public int errors;
        public int retries;
        public int timeouts;
        public double minValue;
        public double maxValue;
        public double average;
        public double deviation;
        public long lastTime;
        public int hits;
        public int misses;
        public int evictions;
        public int loads;
        public int saves;
        public int reads;
        public int writes;
        public int opens;
        public int closes;
        public int flushes;
        public int syncs;
        /**
         * Fixed at twelve slots on construction, and nothing here resizes it.
         */
        public int[] buckets = new int[12];
    }

    public MapState() {
    }

    public final void decreaseZoom() {
        // Steps down by 2 and then clamps to 0..20; zoom 1 becomes -1, clamps to 0, and visible
        // turns false.
        int max = Math.max(Math.min(this.zoom - 2, 20), 0);
        this.zoom = max;
        this.visible = max > 0;
    }

    public final void increaseZoom() {
        // Steps up by 5 with the same clamp; zoom 18 becomes 23 and clamps to 20, and any result
        // above 0 sets visible true.
        int max = Math.max(Math.min(this.zoom + 5, 20), 0);
        this.zoom = max;
        this.visible = max > 0;
    }
}
