/*
 * Plain mutable holder pairing an int count with a long timestamp.
 */
package app.constants;

public final class CountTimestamp {
    public int count;
    public long timestamp;

    public CountTimestamp(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }

}
