/*
 * Empty marker type; TileRepository only instantiates it into splash.
 */
package app.map.tiles;

public final class Placeholder {
}
