/*
 * Declares an empty interface; it adds no methods or constants for implementers.
 */
package app.session.cannon.base;

public interface CannonBase {
}
