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

import k0.m.d.b_2;

// 引导对话框
public final class HintDialogFragment extends b_2 {
    /**
     * Must be set before the view is created, because showNextStep reads builder.items without a
     * null check.
     */
    public HintBuilder builder;
    /**
     * Index of the next step to show; it advances once per step shown.
     */
    public int index;
    public Callback callback;

    /**
     * Click id for the bottom button. Id 1 marks a tap on the whole hint layout.
     */
    public static final int NONE = 0;

    // 引导依次展示的回调
    public interface Callback {
        void onFinished();
    }

    @Override
    public Dialog T0(Bundle savedInstance) {
        Dialog dialog = super.T0(savedInstance);

        // no title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();

        if (window != null) {

            // transparent container
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // The window adds no dimming; any shading comes from each hint layout's mask colour.
            window.setDimAmount(0F);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // back key dismisses the dialog
        dialog.setOnKeyListener((dialogInterface, keyCode, e) -> {

            // Back is handled only while i0 is set.
            if (this.i0) {

                // Reacting only at repeat count 0 closes once per press, not on auto-repeats while
                // the key is held.
                if (e.getKeyCode() == KeyEvent.KEYCODE_BACK && e.getRepeatCount() == 0) {

                    S0(false, false);
                }
            }

            // The key is never consumed, so other handlers still receive it.
            return false;
        });

        return dialog;
    }

    // layout for overlay
    @Override
    public View f0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // fill all
        return new FrameLayout(inflater.getContext());
    }

    // view has initialized
    @Override
    public void w0(View view, Bundle savedInstanceState) {

        // The first step appears once the FrameLayout from f0 exists, because showNextStep
        // attaches its layout into J.
        showNextStep();
    }

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);
        V0(false);
    }

    // dialog window size (set fullscreen window)
    @Override
    public void u0() {
        super.u0();

        Dialog dialog = this.m0_3;

        if (dialog != null) {

            Window window = dialog.getWindow();

            if (window != null) {

                // Reapplies the full-screen size from T0 every time u0 runs.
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

        if (!this.n0_3) {
            S0(true, true);
        }

        // onCancel also calls onFinished, so callers may receive it more than once per hint run.
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void h0() {
        super.h0();
    }

    public final void showNextStep() {

        Context context = z();

        // Without a context the step is not consumed, and index stays unchanged.
        if (context == null) {
            return;
        }

        // With an empty builder, the dialog closes on the first call.
        if (index >= builder.items.size()) {

            // finished
            S0(false, false);
            return;
        }

        HintStep step = builder.items.get(index++);

        // add button on bottom of this step
        if (step.clickable) {

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Converts 16 dp to pixels, e.g. 32 px at density 2.0.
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
            // The button is appended to the step itself, so it stays in step.items after this
            // call.
            step.addItem(view);
        }

        // replace view
        XHintLayout hintLayoutView = new XHintLayout(context);
        hintLayoutView.setMaskColor(builder.maskColor);
        hintLayoutView.merge(step.items);

        // add listener to hint layout view
        if (!step.clickable) {

            hintLayoutView.setOnClickListener(new ClickHandler(1, this));
        }

        // add hint layout view for current page
        View view = J;

        if (view instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) view;
            // Only the current step's layout stays attached.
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

            // Ids 0 and 1 both advance the same way; any other id throws.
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
