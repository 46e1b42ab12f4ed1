/*
 * Mutable integer start and end pair; the constructor's third argument is not stored.
 */
package app.route.upload;

public final class Range {
    public int end;
    public int start;
    public Range(int start, int end, int ignored) {
        this.start = start;
        this.end = end;
    }
}
