/*
 * Declares an empty marker type, which OperationView.setSession accepts.
 */
package app.operation.view;

public interface ViewMarker {
}
