package app.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import app.operation.view.ViewMarker;

import o0.i.b.Intrinsics;

public final class FragmentPresenter implements ViewMarker{

    public FragmentPresenter(final FragmentActivity fragmentActivity) {
        // Rejects a null activity first; each later value is checked non-null as soon as it is
        // fetched.
        Intrinsics.e(fragmentActivity, "activity");
        Context applicationContext = fragmentActivity.getApplicationContext();
        Intrinsics.d(applicationContext, "activity.applicationContext");
        // A weak reference does not keep the activity alive.
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(fragmentActivity);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.d(fragmentManager, "activity.supportFragmentManager");
    }

}
