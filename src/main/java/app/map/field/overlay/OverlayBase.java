/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.map.field.overlay;

public abstract class OverlayBase {


}
