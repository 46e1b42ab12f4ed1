/*
 * Fragment with no view of its own that starts the activity in launchIntent as soon as it
 * attaches, then passes any "qrCode" string extra from the result to resultCallback. On every path
 * it removes itself through its parent fragment manager, so launchIntent and resultCallback have
 * to be set before the fragment is added.
 */
package app.qrcode;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QrScanFragment extends Fragment {
    /**
     * When null at attach time, nothing is launched and the fragment removes itself at once.
     */
    public Intent launchIntent;
    public Function1<? super String, Unit> resultCallback;

    /**
     * Neither requestCode nor resultCode is checked, so any returned intent carrying a "qrCode"
     * extra is delivered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String qrCode;
        if (intent != null) {
            qrCode = intent.getStringExtra("qrCode");
        } else {
            qrCode = null;
        }
        // The callback runs before the removal transaction is committed.
        if (qrCode != null) {
            Function1<? super String, Unit> callback = this.resultCallback;
            if (callback != null) {
                callback.invoke(qrCode);
            }
            FragmentManager fragmentManager = this.getParentFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }
        } else {
            // A missing intent or a missing extra skips the callback and only removes the
            // fragment.
            FragmentManager fragmentManager = this.getParentFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Intent intent = this.launchIntent;
        if (intent != null) {
            // Request code 1 is the code the result is returned with in onActivityResult.
            startActivityForResult(intent, 1);
            return;
        }
        // Nothing to launch: take this fragment out again.
        FragmentManager fragmentManager = this.getParentFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
