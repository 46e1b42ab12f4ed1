/*
 * Counters of points checked, given a DSM altitude, and failed.
 */
package app.mapping.check;

public final class AltitudeStats {

    public int checkedCount;

    public int updatedCount;

    public int failedCount;
}
