/*
 * Declares an empty final class with no members or behaviour.
 */
package app.field2;

public final class FieldUtils {
}
