/*
 * Global holder for one OverlayProvider, set by assigning the public static field.
 */
package app.map.overlay8;

public final class OverlayRegistry {
    public static OverlayProvider factory;
}
