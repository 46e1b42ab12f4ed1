package app.operation.ui;

import app.dialog.list.LabelAdapter;
import app.unit.AreaUnit;

/**
 * Label for an AreaUnit item. A null item or label gives an empty string.
 */
public final class AreaUnitLabelAdapter extends LabelAdapter {

    @Override
    public String getLabel(Object item) {
        AreaUnit unit = (AreaUnit) item;
        String lab = unit != null ? unit.unitName : null;
        if (lab != null) {
            return lab;
        }
        return "";
    }
}
