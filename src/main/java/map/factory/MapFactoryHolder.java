/*
 * Process-wide mutable slot for the MapFactory; it is null until some code assigns it.
 */
package map.factory;

public final class MapFactoryHolder {
    public static MapFactory factory;
}
