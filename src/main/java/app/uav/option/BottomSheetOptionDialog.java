/*
 * Base for option dialogs shown as a bottom-docked sheet. Subclasses supply a layout through
 * getLayoutRes, which onCreateView inflates into the base class's contentFrame, and bind it in
 * initView, which runs after the base onViewCreated. onCreate applies the bottom-sheet style
 * before the dialog exists, onResume sizes and docks the window each time it resumes, and
 * onDestroyView calls the onViewDestroyed hook after the base teardown. The back key dismisses the
 * dialog.
 */
package app.uav.option;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.dialog.SupportDialogFragment;
import app.uav.resource.StyleRes;

import kotlin.jvm.internal.Intrinsics;

public abstract class BottomSheetOptionDialog extends SupportDialogFragment {
    /**
     * Called once per view creation to choose the layout placed inside contentFrame.
     */
    public abstract int getLayoutRes();

    // Hook run from onDestroyView() after the base teardown; does nothing by default.
    public void onViewDestroyed() {
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The key listener is attached to the dialog built by the base class, so the base dialog
        // setup is kept.
        Dialog handle = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(handle, "super.onCreateDialog(savedInstanceState)");
        handle.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                Intrinsics.checkNotNullExpressionValue(keyEvent, "keyEvent");
                // Key code 4 is the Android back key; a repeat count of 0 excludes auto-repeated
                // events of a held key.
                if (keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
                    BottomSheetOptionDialog.this.dismiss();
                }
                // Returning false leaves the key to the dialog's own handling as well.
                return false;
            }
        });
        return handle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment's normal style; setStyle has to run here, before
        // onCreateDialog builds the dialog.
        setStyle(0, StyleRes.Base_BottomSheetDialogTheme);
        setCancelable(true);
        setTopBarVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View handle = super.onCreateView(inflater, container, savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(handle, "super.onCreateView(infla\u2026iner, savedInstanceState)");
        // The inflated layout is kept in contentView but the base view is returned, so subclass
        // content sits inside the base frame.
        contentView = inflater.inflate(getLayoutRes(), contentFrame);
        return handle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() can be null, in which case the window is left as is.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Full width, wrapped height, docked at the bottom, lightly
            // dimmed.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width with wrapped height and a 0.2 dim behind the sheet.
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.2f);
        }
    }

    /**
     * Receives the whole view tree, with the subclass layout already inflated into contentFrame.
     */
    public abstract void initView(View view, Bundle bundle);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // initView runs only after the base onViewCreated has returned.
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The hook runs after the base teardown has finished.
        super.onDestroyView();
        onViewDestroyed();
    }

}
