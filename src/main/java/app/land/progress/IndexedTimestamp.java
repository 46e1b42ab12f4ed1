/*
 * Mutable pair that holds an int index alongside a long timestamp.
 */
package app.land.progress;

public final class IndexedTimestamp {
    public int index;
    public long timestamp;

    public IndexedTimestamp(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }
}
