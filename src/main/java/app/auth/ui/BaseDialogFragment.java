/*
 * Builds a full-screen, untitled dialog over a transparent background dimmed to 0.75, and lets
 * subclasses supply only a layout id and an optional tear-down hook. onCreateDialog sets up the
 * window and back-key handling, onCreateView inflates getLayoutId(), onStart applies the full-size
 * layout again, and onDestroyView calls onTearDown after the base teardown.
 */
package app.auth.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before the dialog
        // content is set, which is why it is done here.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // -1 is MATCH_PARENT, so the window fills both width and height.
            window.setLayout(-1, -1);
            window.setDimAmount(0.75f);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // isAdded keeps dismiss from running on a fragment no longer attached to its host.
                if (BaseDialogFragment.this.isAdded()) {
                    // Key code 4 is the back key; requiring a zero repeat count dismisses once per
                    // press, not once per auto-repeat. Returning false still lets the dialog's
                    // default key handling run.
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
                        BaseDialogFragment.this.dismiss();
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    public abstract int getLayoutId();

    public void onTearDown() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onTearDown();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Sets the full-size layout again on every start, when the dialog window is shown.
            window.setLayout(-1, -1);
        }
    }


}
