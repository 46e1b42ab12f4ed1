/*
 * Declares a width and height pair, read through ViewModel.getDimensions.
 */
package app.operation.view.model;

public interface ViewDimensions {

    int getWidth();
    int getHeight();
}
