package app.ugv.dialog.apn;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be an OptionFragment, otherwise the click fails with ClassCastException.
     */
    public ClickHandler(int k, Object t) {
        kind = k;
        target = t;
    }
    // Kind 0 is the apply button, kind 1 the cancel button; both dismiss the dialog.
    @Override public final void onClick(View v) {
        switch (kind) {
            case 0 -> ((OptionFragment) target).dismiss();
            case 1 -> ((OptionFragment) target).dismiss();
            // Any kind other than 0 or 1 throws NullPointerException on click.
            default -> throw null;
        }
    }
}
