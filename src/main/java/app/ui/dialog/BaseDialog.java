/*
 * Base dialog fragment that opens an untitled window with a transparent background and wraps the
 * subclass layout in a frame with the dialog background. onCreate builds the messenger and its
 * handler, which runIfAdded uses to post work to the main thread. The window is first laid out to
 * fill the screen, and onResume then resizes it to getWidth and getHeight, which subclasses may
 * override.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.Objects;

import app.contract.Messenger;
import app.navigation.AppMessenger;
import app.resources5.DrawableRes;
import app.util.ContextHelper;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialog extends androidx.fragment.app.DialogFragment {
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public Messenger iKit;
    public ContextHelper uiHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the first Back event dismisses, so a held key does not trigger repeated
                // dismissals; returning false leaves the event unconsumed for the dialog's own
                // handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    BaseDialog.this.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Objects.requireNonNull(context);
        iKit = new AppMessenger(context);
        uiHelper = iKit.getHandler();
        // requireNonNull throws NullPointerException if the fragment has no fragment manager at
        // this point; the value itself is not kept.
        FragmentManager fragmentManager = this.getFragmentManager();
        Objects.requireNonNull(fragmentManager);

        setCancelable(true);
    }

    public final Messenger getIKit() {
        return iKit;
    }


    /**
     * Runs block on the main handler only if the fragment is added both when posting and when the
     * message runs, since it may be removed in between; otherwise the block is dropped.
     */
    public final void runIfAdded(final kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        if (isAdded()) {
            uiHelper.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (BaseDialog.this.isAdded()) {
                        block.invoke();
                    }
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // wrap the inflated layout in a frame that carries the dialog background
        FrameLayout wrapperView = new FrameLayout(inflater.getContext());
        wrapperView.setBackgroundResource(DrawableRes.support_dialog_background);
        // Inflating with the wrapper as parent but with attachToRoot false lets the layout's own
        // layout params apply before it is added.
        View view = inflater.inflate(getLayoutId(), wrapperView, false);
        wrapperView.addView(view);
        return wrapperView;
    }

    public int getLayoutId() {
        return View.NO_ID;
    }

    public void clearViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Shows the dialog tagged with its simple class name; a null manager is ignored and an
     * IllegalStateException from show is swallowed, so the call can return without the dialog
     * appearing.
     */
    public final void showSafely(FragmentManager manager) {
        if (manager == null) return;
        try {
            show(manager, getClass().getSimpleName());
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // This replaces the full-screen size set in onCreateDialog on every resume:
                // WRAP_CONTENT by default, or MATCH_PARENT for BaseViewDialog.
                window.setLayout(getWidth(), getHeight());
            }
        }
    }
}
