/*
 * Declares a model whose sole member returns its ViewDimensions.
 */
package app.operation.view.model;

public interface ViewModel {

    ViewDimensions getDimensions();
}
