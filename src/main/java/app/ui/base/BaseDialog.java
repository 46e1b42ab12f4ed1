/*
 * Dialog fragment base that is cancelable and dismisses itself on the back key. It offers a guard
 * that runs an action only while the fragment is attached. After each view teardown it calls the
 * overridable onContentReady hook, so subclasses can react once their view is gone.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import app.dialog.SupportDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog fragment base that calls S0 on the first back-key press and calls onContentReady after
 * every onDestroyView.
 */
public class BaseDialog extends SupportDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                Intrinsics.checkNotNullExpressionValue(keyEvent, "keyEvent");
                // back key, first press only
                if (keyEvent.getKeyCode() != 4 || keyEvent.getRepeatCount() != 0) {
                    return false;
                }
                // Returning false even after dismissing leaves the event unconsumed, so the
                // dialog's default key handling still sees it. Repeat events from a held key are
                // filtered out above.
                BaseDialog.this.dismiss();
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
    }

    public final void runWhenAdded(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "action");
        // Does nothing when the fragment is not attached; otherwise the action runs at once on the
        // caller's thread.
        if (isAdded()) {
            function0.invoke();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onContentReady();
    }

    public void onContentReady() {
    }
}
