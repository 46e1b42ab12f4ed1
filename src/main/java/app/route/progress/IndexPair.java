package app.route.progress;

/**
 * Mutable pair of ints whose public fields can be changed after construction.
 */
public final class IndexPair {
    public int first;
    public int second;

    // The third argument is not used.
    public IndexPair(int first, int second, int ignored) {
        this.first = first;
        this.second = second;
    }
}
