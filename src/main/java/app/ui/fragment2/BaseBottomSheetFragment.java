/*
 * Base bottom-sheet dialog fragment that subclasses fill through hooks. onCreate sets the sheet
 * theme, builds an AppMessenger from the context, takes its handler as uiHelper, and wraps the
 * fragment manager in a FragmentNavigator. onCreateDialog makes the window transparent, full size
 * and dimmed by dimAmount. onCreateView inflates getLayoutId() or returns an empty View, and
 * onViewCreated then runs initHeader, initBody and initFooter in that order. onDestroyView hands
 * off to onCleanup, and draggable is applied to the sheet's behavior in onActivityCreated.
 */
package app.ui.fragment2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.Messenger;
import app.contract.Navigator;
import app.navigation.AppMessenger;
import app.navigation.FragmentNavigator;
import app.resources5.Styles;
import app.util.ContextHelper;


import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Read in onActivityCreated; false turns off dragging on the sheet's BottomSheetBehavior, so
     * it must be set before that callback.
     */
    public boolean draggable = true;

    /**
     * Applied to the dialog window in onCreateDialog, so a change only takes effect if made before
     * the dialog is built.
     */
    public float dimAmount = 0.75F;

    @Nullable
    public Navigator fragmentKit;

    public Messenger kit;

    @Nullable
    public ContextHelper uiHelper;

    /**
     * kit is null until c0 has run. Earlier calls end in Intrinsics.throwUninitializedPropertyAccessException or the NullPointerException from
     * throw null.
     */
    public final Messenger getKit() {
        Messenger kit = this.kit;
        if (kit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }

        return kit;
    }

    /**
     * Same guard as getKit: uiHelper is only assigned in onCreate, from the messenger's handler.
     */
    public final ContextHelper getUiHelper() {
        ContextHelper uiHelper = this.uiHelper;
        if (uiHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
            throw null;
        }

        return uiHelper;
    }

    // Posts the block to the main handler; it only runs if the fragment is still added.
    public final void runWhenAlive(final kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Nothing is posted when the fragment is not added at call time; the Runnable's own check
        // covers a detach that happens while the post waits in the queue.
        if (this.isAdded()) {
            ContextHelper uiHelper = this.uiHelper;
            if (uiHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
                throw null;
            }

            uiHelper.mainHandler.post((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    if (BaseBottomSheetFragment.this.isAdded()) {
                        block.invoke();
                    }

                }
            }));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subclass cleanup hook runs only after super.onDestroyView has returned.
        this.onCleanup();

    }

    @Override
    public void onViewCreated(@NonNull View view,
        @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
        // Hooks run in fixed order, each given an inflater for the view's context and the created
        // view as container.
        this.initHeader(inflater, view, savedInstanceState);
        this.initBody(inflater, view, savedInstanceState);
        this.initFooter(inflater, view, savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445); // android.R.color.transparent
            // -1 is MATCH_PARENT for width and height, so the window fills the screen.
            window.setLayout(-1, -1);
            window.setDimAmount(this.dimAmount);
        }

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Dialog dialog = getDialog();
            // Dragging is only changed when draggable is false; the sheet container is found by
            // the Material id design_bottom_sheet and may be absent, and any exception is printed
            // and swallowed so the dialog still shows.
            if (dialog != null && !this.draggable) {
                View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    if (behavior != null) {
                        behavior.setDraggable(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; the theme has to be set here, before onCreateDialog builds the
        // dialog with it.
        this.setStyle(0, Styles.Base_BottomSheetDialogTheme);
        Context context = this.getContext();
        // Context is non-null once the fragment is attached, as it is in onCreate; checkNotNull
        // throws otherwise.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        Messenger messenger = new AppMessenger(context);
        kit = messenger;
        if (messenger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }

        this.uiHelper = messenger.getHandler();
        // The navigator acts on the fragment manager this fragment was added to, not on a child
        // manager.
        FragmentManager fragmentManager = this.getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragmentManager!!");
        this.fragmentKit = new FragmentNavigator(fragmentManager);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Empty fallback view returned when no layout id is given.
        View view = new View(this.getContext());
        Intrinsics.checkNotNullExpressionValue(view, "super.onCreateView(infla…ceState) ?: View(context)");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, matching the transparent window background set in
                // onCreateDialog.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        int layoutId = this.getLayoutId();
        // Only positive ids are inflated, without attaching to container; the default id of -1
        // yields the empty view.
        return layoutId > 0 ? inflater.inflate(layoutId, container, false) : view;
    }

    /**
     * Subclasses return their layout resource here; 0 or less means no layout.
     */
    public int getLayoutId() {
        return -1;
    }

    public void initHeader(
        @NonNull LayoutInflater inflater,
        @NonNull View container, 
        @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
    }

    public void initBody(
        @NonNull LayoutInflater inflater,
        @NonNull View container, 
        @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
    }

    public void initFooter(
        @NonNull LayoutInflater inflater,
        @NonNull View container, 
        @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
    }

    /**
     * Empty hook for subclasses, called from onDestroyView.
     */
    public void onCleanup() {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);

    }
}
