/*
 * Base dialog fragment built on SupportDialogFragment that subclasses fill through hooks. onCreate
 * builds an AppMessenger from the context, takes its handler as uiHelper, and wraps the child
 * fragment manager in a FragmentNavigator. onCreateView takes the outer view from the superclass
 * and inflates getLayoutId() into its contentFrame, storing the result in contentView.
 * onViewCreated lets the superclass run first, then calls initHeader, initBody and initFooter in
 * that order. onDestroyView hands off to onCleanup.
 */
package app.ui.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.Messenger;
import app.contract.Navigator;
import app.dialog.SupportDialogFragment;
import app.navigation.AppMessenger;
import app.navigation.FragmentNavigator;
import app.util.ContextHelper;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public class KitFragment extends SupportDialogFragment {

    @Nullable
    public Navigator fragmentKit;

    @Nullable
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
        // Nothing is posted when the fragment is not added at call time; the Runnable checks
        // again, since a detach can happen before the queued post runs.
        if (this.isAdded()) {
            ContextHelper uiHelper = this.uiHelper;
            if (uiHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
                throw null;
            }

            uiHelper.mainHandler.post((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    if (KitFragment.this.isAdded()) {
                        block.invoke();
                    }

                }
            }));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context is non-null once the fragment is attached, as it is in onCreate; checkNotNull
        // throws otherwise.
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        Messenger messenger = new AppMessenger(context);
        kit = messenger;
        if (messenger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }

        this.uiHelper = messenger.getHandler();
        // A child manager keeps fragments this one shows nested under it, unlike the parent
        // manager the other base fragments use.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        this.fragmentKit = new FragmentNavigator(fragmentManager);

    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The superclass builds the outer view; a non-positive layout id leaves contentFrame as
        // the superclass made it.
        View view = super.onCreateView(inflater,
            container, savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(view, "super.onCreateView(infla…iner, savedInstanceState)");
        if (this.getLayoutId() > 0) {
            // With contentFrame non-null, inflate attaches the layout to it and returns
            // contentFrame itself, not the layout's root; with contentFrame null it returns the
            // unattached layout root.
            this.contentView = inflater.inflate(this.getLayoutId(), this.contentFrame);
        }

        return view;
    }

    /**
     * Subclasses return their layout resource here; 0 or less inflates nothing.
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

    public void onCleanup() {
    }

    @Override
    public void onViewCreated(
        @NonNull View view,
        @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        // The superclass handles the view first, so whatever it sets up there is ready before
        // initHeader runs.
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
        this.initHeader(inflater, view, savedInstanceState);
        this.initBody(inflater, view, savedInstanceState);
        this.initFooter(inflater, view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subclass cleanup hook runs only after super.onDestroyView has returned.
        this.onCleanup();

    }
}
