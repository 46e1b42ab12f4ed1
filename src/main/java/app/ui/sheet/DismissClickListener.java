package app.ui.sheet;

import android.view.View;

/**
 * Closes the given dialog when the view it is attached to is clicked.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final b.l.a.b.s.c dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(b.l.a.b.s.c dialog) {
        this.dialog = dialog;
    }
}
