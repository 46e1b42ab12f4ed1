/*
 * Dialog fragment whose window size and padding come from public fields that are set before it is
 * shown. setPaddingDp and setFullScreen choose between a padded full-width window and an
 * edge-to-edge one. onCreateDialog converts the dp paddings to pixels on the decor view, and
 * onResume applies width and height on every resume. Back handling follows the class's own
 * cancelable field, and layoutId must be set before onCreateView runs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.common.ResUtils;
import app.resources5.DimenRes;
import app.resources5.DrawableRes;

public class BaseSizedDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Read when the object is constructed, so ResUtils.resources must already be set by then; the
     * default is the fixed dialog width from resources with content height.
     */
    public int width = ResUtils.resources.getDimensionPixelSize(DimenRes.base_dialog_width);
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public boolean matchParent;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Posts block to handler and runs it only if the fragment is still added when it runs, since
     * it can be detached after posting.
     */
    public final void runIfAdded(final kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        if (isAdded()) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (BaseSizedDialog.this.isAdded()) {
                        block.invoke();
                    }
                }
            });
        }
    }

    /**
     * Created with the constructing thread's looper, so instances must be built on a thread that
     * has a Looper, and posted blocks run on that thread.
     */
    public final Handler handler = new Handler();

    // paddings in dp, scaled by the display density when the dialog is created
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;

    /**
     * Paddings are read only in onCreateDialog, so calling this after the dialog is created
     * affects only a later show; it also makes the window full width and resets height to content.
     */
    public final void setPaddingDp(int left, int top, int right, int bottom) {
        matchParent = false;
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /**
     * Unlike setPaddingDp, this also resizes an existing window at once; matchParent makes
     * onCreateDialog drop the decor padding.
     */
    public final void setFullScreen() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.MATCH_PARENT;
        matchParent = true;
        if (isAdded() && getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(-1, -1);
            if (matchParent) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            } else {
                Resources res = getResources();
                // Each padding is dp times density, truncated to int: 16 dp at density 2.75 gives
                // 44 px, while 5 dp gives 13.75, cut to 13 px.
                float density = res.getDisplayMetrics().density;
                int paddingLeft = (int) (this.paddingLeft * density);

                res = getResources();
                density = res.getDisplayMetrics().density;
                int paddingTop = (int) (this.paddingTop * density);

                res = getResources();
                density = res.getDisplayMetrics().density;
                int paddingRight = (int) (this.paddingRight * density);

                res = getResources();
                density = res.getDisplayMetrics().density;
                int paddingBottom = (int) (this.paddingBottom * density);

                window.getDecorView().setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            /**
             * Called when a key is dispatched to the dialog. This allows listeners to
             * get a chance to respond before the dialog.
             *
             * @param dialog     The dialog the key has been dispatched to.
             * @param keyCode    The code for the physical key that was pressed
             * @param keyEvent    The KeyEvent object containing full information about
             *                   the event.
             * @return True if the listener has consumed the event, false otherwise.
             */
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                // Only the first Back event is acted on. When cancelable is true the dialog is
                // cancelled and false is returned, so the event still reaches default handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    // Uses this class's cancelable field. When it is false, the event is consumed
                    // so that Back does nothing.
                    if (cancelable) {
                        dialog.cancel();
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    public int layoutId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layoutId of 0 means no layout was chosen; subclasses such as MessageDialog set it in
        // onCreate, which runs before onCreateView.
        if (layoutId == 0) {
            throw new IllegalStateException("Dialog " + this + " did not return a View, please call setContentView()");
        }
        // wrap the inflated layout in a frame that carries the dialog background
        FrameLayout wrapperView = new FrameLayout(inflater.getContext());
        wrapperView.setBackgroundResource(DrawableRes.base_bg_dialog);
        View view = inflater.inflate(layoutId, wrapperView, false);
        wrapperView.addView(view);
        return wrapperView;
    }


    public void clearViews() {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Read only by the Back key listener; it is separate from the DialogFragment cancelable
     * setting changed through setCancelable.
     */
    public boolean cancelable = true;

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
                // Runs on every resume, so width and height changed before showing take effect
                // here even though onCreateDialog laid the window out full-screen.
                window.setLayout(width, height);
            }
        }
    }
}
