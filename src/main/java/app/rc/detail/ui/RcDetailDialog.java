/*
 * A full-screen, cancelable dialog that shows a device detail fragment inside its ctn_content
 * container. newInstance stores the Session and RcDevice. Each onResume picks a fragment class
 * from the device's version category, gives it both objects, and replaces whatever fragment the
 * container held. The back key dismisses the dialog.
 */
package app.rc.detail.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dialog.SupportDialogFragment;
import app.info.rc.RcDevice;
import app.resources5.DrawableRes;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.session.core.Session;
import com.xa.kit.widget.rc.BaseRCDetailFragment;
import com.xa.kit.widget.rc.RCDetailACS2Fragment;
import com.xa.kit.widget.rc.RCDetailACSFragment;

public final class RcDetailDialog extends SupportDialogFragment {
    /**
     * Set only by newInstance, together with session. onResume throws
     * UninitializedPropertyAccessException if either is still null, so instances must come from
     * newInstance.
     */
    public RcDevice data;
    public Session session;

    public final class BackKeyListener implements DialogInterface.OnKeyListener {
        public BackKeyListener() {
        }

        @Override // android.content.DialogInterface.OnKeyListener
        public final boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keyEvent, "keyEvent");
            // Only a back key with repeat count 0 dismisses, so auto-repeated events from a held
            // key are not acted on.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                RcDetailDialog.this.dismiss();
            }
            // Returning false leaves the event unconsumed, so default key handling still runs
            // after dismiss.
            return false;
        }
    }

    public static final RcDetailDialog newInstance(Session session, RcDevice rc) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "session");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rc, "rc");
        RcDetailDialog dialog = new RcDetailDialog();
        dialog.session = session;
        dialog.data = rc;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.setOnKeyListener(new BackKeyListener());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // super builds the dialog frame and sets contentFrame. The detail layout is inflated into
        // that frame, and is attached because a root is given, while the view from super is what
        // gets returned.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "super.onCreateView(infla\u2026iner, savedInstanceState)");
        this.contentView = inflater.inflate(LayoutRes.kit_dialog_rc_detail, this.contentFrame);
        setTitle2(this.getString(StringIds.xdk_rc_title));
        setFullScreen(true);
        return content;
    }

    /**
     * replace removes any fragment already in ctn_content. commit is asynchronous, so the new
     * fragment starts after this method returns.
     */
    public final void showFragment(Fragment fragment) {
        androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.ctn_content, fragment, null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setNavIconResId(DrawableRes.base_ic_back);
        RcDevice rcDevice = this.data;
        if (rcDevice == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
        }
        BaseRCDetailFragment fragment;
        // Category 1 uses DeviceDetailFragment, 20 uses RCDetailACSFragment, and 21 and 30 both
        // use RCDetailACS2Fragment. Any other category returns with no fragment shown, and the
        // container keeps its previous content.
        switch(rcDevice.getVersionCategory()) {
            case 1:
                fragment = new DeviceDetailFragment();
                break;
            case 20:
                fragment = new RCDetailACSFragment();
                break;
            case 21:
                fragment = new RCDetailACS2Fragment();
                break;
            case 30:
                fragment = new RCDetailACS2Fragment();
                break;
            default:
                return;
        }
        RcDevice rcDevice2 = this.data;
        if (rcDevice2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // State and session are set before the transaction is committed, so the fragment has both
        // when its lifecycle runs. A new fragment is built on every resume.
        fragment.setState(rcDevice2);
        Session session = this.session;
        if(session == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        fragment.setSession(session);
        this.showFragment(fragment);
    }
}
