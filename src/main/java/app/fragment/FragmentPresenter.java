/*
 * Takes a fragment activity and checks that it is non-null. It then reads the activity's
 * application context and support fragment manager, checks each for null, and wraps the activity
 * in a weak reference. None of these values is stored, so an instance holds no state after
 * construction.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import app.operation.view.ViewMarker;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentPresenter implements ViewMarker{

    public FragmentPresenter(final FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Context applicationContext = fragmentActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(fragmentActivity);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
    }

}
