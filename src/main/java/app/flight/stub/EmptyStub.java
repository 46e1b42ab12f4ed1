/*
 * Declares an empty final class with no members or behavior.
 */
package app.flight.stub;

public final class EmptyStub {
}
