/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package app.noflyzone.api;

public class EmptyNoFlyHolder {
}
