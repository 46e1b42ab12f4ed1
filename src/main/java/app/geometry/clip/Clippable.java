/*
 * Declares an empty marker interface; LineNetworkOp holds one as its shape.
 */
package app.geometry.clip;

public interface Clippable {
}
