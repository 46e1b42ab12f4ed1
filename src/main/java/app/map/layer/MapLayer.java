/*
 * Marker interface that declares no members.
 */
package app.map.layer;

public interface MapLayer {}
