/*
 * Static facade over Glide that cannot be instantiated: each method forwards to the matching Glide
 * call. The with overloads cast the returned RequestManager to GlideRequests, which succeeds only
 * when Glide hands back GlideRequests instances, otherwise a ClassCastException follows. init and
 * tearDown replace or clear the Glide singleton and are marked for test use.
 */
package com.ralranix.agri.common.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.util.Objects;

public final class GlideApp {
    private GlideApp() { }

    public static Glide get(Context context)
    {
        return Glide.get(context);
    }

    public static GlideRequests with(Context context)
    {
        return (GlideRequests)Glide.with(context);
    }

    public static GlideRequests with(FragmentActivity activity)
    {
        // Only the two activity overloads check for null here, failing fast with a message about
        // unattached fragments; the Fragment and View overloads pass arguments straight to Glide.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        return (GlideRequests)Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment)
    {
        return (GlideRequests)Glide.with(fragment);
    }

    /**
     * Takes the platform Fragment class, not the androidx one.
     */
    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment)
    {
        return (GlideRequests)Glide.with(fragment);
    }

    public static GlideRequests with(Activity activity)
    {
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        return (GlideRequests)Glide.with(activity);
    }

    public static GlideRequests with(View view)
    {
        return (GlideRequests)Glide.with(view);
    }

    @SuppressLint({"VisibleForTests"})
    public static void init(Context context, GlideBuilder builder)
    {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    public static void init(Glide glide)
    {
        Glide.init(glide);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context,cacheName);
    }

    public static File getPhotoCacheDir(Context context) {
        // Uses Glide's default disk cache folder name, so this returns the same folder as the
        // two-argument form given that name.
        return Glide.getPhotoCacheDir(context,"image_manager_disk_cache");
    }

    /**
     * After this, the next get or with call builds a new Glide instance.
     */
    @SuppressLint({"VisibleForTests"})
    public static void tearDown() {
        Glide.tearDown();
    }
}
