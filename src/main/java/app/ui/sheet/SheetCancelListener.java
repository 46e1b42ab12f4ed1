/*
 * A cancel listener that holds the sheet builder. On cancel it only requires the builder to be
 * non-null, throwing NullPointerException otherwise.
 */
package app.ui.sheet;

import android.content.DialogInterface;

import java.util.Objects;

public final class SheetCancelListener implements DialogInterface.OnCancelListener {
    public final SheetBuilder sheet;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Objects.requireNonNull(this.sheet);
    }

    public SheetCancelListener(SheetBuilder sheet) {
        this.sheet = sheet;
    }
}
