/*
 * Steps through hint pages in a full-window, transparent, undimmed dialog. Once the view exists,
 * showNextStep takes the step at index, builds an XHintLayout from its items and the builder's
 * mask color, and makes it the only child of the root FrameLayout. A clickable step advances
 * through an added bottom button; any other step advances through a tap anywhere on the hint
 * layout. Past the last step the dialog dismisses itself, and onDismiss calls onFinished on the
 * callback.
 */
package app.hint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.xa.xdk.widget.hint.XHintLayout;

import androidx.fragment.app.DialogFragment;

// 引导对话框
public final class HintDialogFragment extends DialogFragment {
    /**
     * Must be set before the view is created; when it is missing, showNextStep closes the dialog.
     */
    public HintBuilder builder;
    /**
     * Next step to show; showNextStep increments it each time it shows one.
     */
    public int index;
    public Callback callback;

    public static final int NONE = 0;

    // 引导依次展示的回调
    public interface Callback {
        void onFinished();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Dialog dialog = super.onCreateDialog(savedInstance);

        // no title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();

        if (window != null) {

            // transparent container
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // With no dim, the only shading behind the hints comes from the mask color.
            window.setDimAmount(0F);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // back key dismisses the dialog
        dialog.setOnKeyListener((dialogInterface, keyCode, e) -> {

            // Back is handled only while the dialog is cancelable.
            if (isCancelable()) {

                // Only the first back press dismisses; key repeats are skipped, and returning
                // false passes every key on to default handling.
                if (e.getKeyCode() == KeyEvent.KEYCODE_BACK && e.getRepeatCount() == 0) {

                    dismiss();
                }
            }

            return false;
        });

        return dialog;
    }

    // layout for overlay
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // fill all
        return new FrameLayout(inflater.getContext());
    }

    // view has initialized
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        showNextStep();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts non-cancelable, so the back handler in onCreateDialog does nothing until
        // setCancelable(true) is called.
        setCancelable(false);
    }

    // dialog window size (set fullscreen window)
    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();

        if (dialog != null) {

            Window window = dialog.getWindow();

            if (window != null) {

                // Reapplied on each resume so the window keeps filling the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

        // Also runs for the dismissal that showNextStep triggers after the last step.
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void showNextStep() {

        Context context = getContext();

        // Detached fragment: nothing is shown and index is left as it is.
        if (context == null) {
            return;
        }

        // With two steps, the calls at index 0 and 1 show them; the third call finds 2 not below
        // size 2 and dismisses.
        if (builder == null || index >= builder.items.size()) {

            // finished
            dismiss();
            return;
        }

        HintStep step = builder.items.get(index++);

        // add button on bottom of this step
        if (step.clickable) {

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // 16 dp in pixels; for example, density 2.625 gives 42.
            int buttonBottomMargin = (int) (16 * dm.density);
            HintButtonView view = new HintButtonView(context);
            view.setText(step.text);
            view.setListener(new ClickHandler(NONE, this));

            FrameLayout.LayoutParams params = view.layoutParams;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.leftMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = buttonBottomMargin;
            // The button joins this step's items, so merge places it together with the rest.
            step.addItem(view);
        }

        // replace view
        XHintLayout hintLayoutView = new XHintLayout(context);
        hintLayoutView.setMaskColor(builder.maskColor);
        hintLayoutView.merge(step.items);

        // add listener to hint layout view
        if (!step.clickable) {

            // Without a button, a tap anywhere on the hint layout advances.
            hintLayoutView.setOnClickListener(new ClickHandler(1, this));
        }

        // add hint layout view for current page
        View view = getView();

        if (view instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) view;
            // Drops the previous step's layout; if the root is not a FrameLayout, nothing is
            // shown.
            container.removeAllViews();
            container.addView(hintLayoutView);
        }
    }

    // GOTO next step
    public static final class ClickHandler implements View.OnClickListener {
        public final int viewGroupId;
        public final Object owner;

        public ClickHandler(int viewGroupId, Object owner) {
            this.viewGroupId = viewGroupId;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {

            // Ids 0 and 1 both advance; any other id throws, and owner must be a
            // HintDialogFragment or the cast fails.
            switch (viewGroupId) {

                case NONE:
                    ((HintDialogFragment) owner).showNextStep();
                    break;

                case 1:
                    ((HintDialogFragment) owner).showNextStep();
                    break;

                default:
                    throw new NullPointerException();
            }
        }
    }
}
