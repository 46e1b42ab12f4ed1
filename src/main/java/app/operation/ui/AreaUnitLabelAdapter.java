/*
 * Formats an area unit as its unit name, returning an empty string when the unit or its name is
 * null.
 */
package app.operation.ui;

import app.ui.dialog.list.TextFormatter;
import app.unit.AreaUnit;

public final class AreaUnitLabelAdapter extends TextFormatter<AreaUnit> {

    @Override
    public String format(AreaUnit item) {
        AreaUnit unit = item;
        String lab = unit != null ? unit.unitName : null;
        if (lab != null) {
            return lab;
        }
        return "";
    }
}
