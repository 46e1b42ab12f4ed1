package app.download;

/** Where a tile download stands: tiles in all, fetched, failed, and handled so far. */
public final class DownloadProgress {
    public int total;
    public int done;
    public int errors;
    public int processed;

    /** The handled share in whole percent; 100 when there is nothing to fetch. */
    public int percent() {
        return total == 0 ? 100 : processed * 100 / total;
    }
}
