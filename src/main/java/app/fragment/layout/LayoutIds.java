/*
 * Implements the dimensions interface by returning layout view ids from ViewIds, not measured
 * pixel sizes.
 */
package app.fragment.layout;

import app.operation.view.model.ViewDimensions;

import app.resources.ViewIds;

public final class LayoutIds implements ViewDimensions{
    @Override
    public int getWidth() {
        return ViewIds.operation_vg_home_float_bar_content;
    }

    @Override
    public int getHeight() {
        return ViewIds.operation_vg_home_content;
    }
}
