package app.record.fragment;

import android.view.View;

import java.util.Objects;

import app.auth.ui.ReLoginDialogFragment;
import app.ui.fragment2.BaseFragment2;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

public abstract class BaseDayFragment extends BaseFragment2 {
    /**
     * Milliseconds since the epoch of the last markShown. It is 0 until then, so isExpired starts
     * true.
     */
    public long lastShownTime;

    /**
     * Shows the re-login dialog under the tag "DIALOG". Its success callback runs function0 unless bit 0 of i asks for the default (none).
     */
    public static void showDialog$default(BaseDayFragment baseDayFragment, Function0 function0, int i, Object obj) {
        int defaultMask = i & 1;
        Objects.requireNonNull(baseDayFragment);
        LoginSuccessCallback loginSuccessCallback = new LoginSuccessCallback(baseDayFragment, defaultMask != 0 ? null : function0);
        ReLoginDialogFragment reLoginDialogFragment = new ReLoginDialogFragment();
        reLoginDialogFragment.callback = loginSuccessCallback;
        FragmentManager H = baseDayFragment.getParentFragmentManager();
        // An IllegalStateException while showing is swallowed, so the dialog is simply not shown.
        try {
            reLoginDialogFragment.show(H, "DIALOG");
        } catch (IllegalStateException e) {
            // the fragment manager can no longer show the dialog
        }
    }

    /** Shows the re-login dialog; action runs after the user has logged in again. */
    public final void showReLoginDialog(Function0 action) {
        showDialog$default(this, action, 0, null);
    }

    /** An expired or refused token: asks the user to log in again. */
    public final void handleAuthFailed() {
        showDialog$default(this, null, 1, null);
    }

    /** The view under id in this fragment's layout, or null before the view is made. */
    public final View getCachedView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    public final boolean isExpired() {
        // 1800000 ms is 30 minutes. Exactly 30 minutes is not yet expired.
        return System.currentTimeMillis() - this.lastShownTime > 1800000;
    }

    public final void markShown() {
        this.lastShownTime = System.currentTimeMillis();
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCleanup runs after the superclass step. The default does nothing.
        onCleanup();
    }
}
