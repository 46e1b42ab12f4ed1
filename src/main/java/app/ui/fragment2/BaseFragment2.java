/*
 * Base full-screen fragment that subclasses fill through hooks. onCreate builds an AppMessenger
 * from the context, takes its handler as uiHelper, and wraps the parent fragment manager in a
 * FragmentNavigator, then calls attachDelegates. onCreateView inflates getLayoutId() or returns an
 * empty View, and gives the root a listener that consumes touches. onViewCreated runs initHeader,
 * initBody and initFooter in that order. onStart focuses the root so a back-key press pops the
 * back stack, and onDestroyView hands off to onCleanup.
 */
package app.ui.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.contract.Messenger;
import app.contract.Navigator;
import app.navigation.AppMessenger;
import app.navigation.FragmentNavigator;
import app.util.ContextHelper;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment2 extends Fragment {

    /**
     * Set in onCreate over the parent fragment manager; getFragmentKit throws while it is still
     * null.
     */
    public Navigator fragmentKit;

    public Messenger kit;

    public ContextHelper uiHelper;

    /**
     * fragmentKit is null until c0 has run. Earlier calls end in Intrinsics.throwUninitializedPropertyAccessException or the NullPointerException
     * from throw null.
     */
    public final Navigator getFragmentKit() {
        Navigator fragmentKit = this.fragmentKit;
        if (fragmentKit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentKit");
            throw null;
        }

        return fragmentKit;
    }

    /**
     * Same guard as getFragmentKit for the messenger assigned in onCreate.
     */
    public final Messenger getKit() {
        Messenger kit = this.kit;
        if (kit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }

        return kit;
    }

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
        // again, because the fragment can be detached before the queued post runs.
        if (this.isAdded()) {
            ContextHelper uiHelper = this.uiHelper;
            if (uiHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
                throw null;
            }

            uiHelper.mainHandler.post((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    if (BaseFragment2.this.isAdded()) {
                        block.invoke();
                    }

                }
            }));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws IllegalStateException when the fragment is not attached, so no
        // null check follows.
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Messenger messenger = new AppMessenger(context);
        this.kit = messenger;
        if (messenger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }

        this.uiHelper = messenger.getHandler();
        // Navigation from here acts on the manager that holds this fragment, not on its child
        // manager.
        FragmentManager fragmentManager = this.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        this.fragmentKit = new FragmentNavigator(fragmentManager);
        // Called last so that kit, uiHelper and fragmentKit are already set when subclasses run
        // it.
        this.attachDelegates(savedInstanceState);
    }

    /**
     * Runs at the end of onCreate, before the views are made: a fragment takes here what its host
     * activity hands it.
     */
    protected void attachDelegates(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Empty fallback view, kept when no layout id is given.
        View view = new View(this.getContext());
        Intrinsics.checkNotNullExpressionValue(view, "super.onCreateView(infla…ceState) ?: View(context)");
        int layoutId = this.getLayoutId();
        if (layoutId > 0) {
            // Inflated without attaching; the fragment manager attaches the returned root itself.
            view = inflater.inflate(layoutId, container, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutId, container, false)");
        }
        // the root view consumes all touches
        view.setOnTouchListener(ConsumeTouchListener.instance);

        return view;
    }

    /**
     * Subclasses return their layout resource here; 0 or less keeps the empty view.
     */
    public int getLayoutId() {
        return -1;
    }

    public void initHeader(
        @NonNull LayoutInflater inflater,
        @NonNull View container,
        @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
    }

    public void initBody(
        @NonNull LayoutInflater inflater,
        @NonNull View container,
        @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");

    }

    public void initFooter(
        @NonNull LayoutInflater inflater,
        @NonNull View container,
        @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");

    }

    @Override
    public void onViewCreated(@NonNull View view,
                   @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
        // Hooks run in fixed order, each given an inflater for the view's context and the root
        // view as container.
        this.initHeader(inflater, view, savedInstanceState);
        this.initBody(inflater, view, savedInstanceState);
        this.initFooter(inflater, view, savedInstanceState);

    }

    public void onCleanup() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subclass cleanup hook runs only after super.onDestroyView has returned.
        this.onCleanup();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView is null if onCreateView gave no view; then no key handling is installed.
        View view = getView();
        if (view != null) {
            // A view's OnKeyListener only receives key events while the view has focus, so the
            // root is made focusable and focused first.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // back key press pops the fragment back stack
            view.setOnKeyListener((android.view.View.OnKeyListener) (new android.view.View.OnKeyListener() {
                @Override
                public final boolean onKey(View v, int keyCode, KeyEvent event) {
                    Intrinsics.checkNotNullExpressionValue(event, "event");
                    // Only the ACTION_DOWN of the back key pops, so one press pops once; that
                    // event is consumed even with no fragment manager, and every other key is left
                    // to others.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        FragmentManager fragmentManager;
                        if ((fragmentManager = BaseFragment2.this.getFragmentManager()) != null) {
                            fragmentManager.popBackStack();
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            }));
        }

    }
}
