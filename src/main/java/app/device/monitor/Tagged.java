package app.device.monitor;

/**
 * Marker type with no members; Aircraft.findTag returns it.
 */
public interface Tagged {
}
