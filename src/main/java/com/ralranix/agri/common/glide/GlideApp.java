package com.ralranix.agri.common.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b.g.a.e;
import b.g.a.f;
import b.g.a.i;
import b.g.a.n.l;
import b.g.a.s.j;

import java.io.File;
import java.util.Objects;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public final class GlideApp {
    private GlideApp() { }

    public static e get(Context context)
    {
        return e.a(context);
    }

    public static GlideRequests with(Context context)
    {
        return (GlideRequests)e.h(context);
    }

    public static GlideRequests with(FragmentActivity activity)
    {
        // Fails fast with this message when activity is null, before any lookup starts.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        return (GlideRequests)e.a(activity).i.i(activity);
    }

    public static GlideRequests with(Fragment fragment)
    {
        return (GlideRequests)e.d(fragment.getActivity()).h(fragment);
    }

    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment)
    {
        return (GlideRequests)e.d(fragment.getActivity()).f(fragment);
    }

    public static GlideRequests with(Activity activity)
    {
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        return (GlideRequests)e.a(activity).i.e(activity);
    }

    public static GlideRequests with(View view)
    {
        l retriever = e.d(view.getContext());
        i requestManager;
        // When j.g() is true, the view's own context is not used and the request goes to the
        // application context.
        if (j.g()) {
            requestManager = retriever.g(view.getContext().getApplicationContext());
        } else {
            // Throws NullPointerException with this message if the view has no context.
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = retriever.a(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // Map g belongs to retriever and is reused across calls. It is cleared before
                    // filling and again after the walk, so it keeps no views or fragments between
                    // calls.
                    retriever.g.clear();
                    l.c(fragmentActivity.getSupportFragmentManager().M(), retriever.g);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up the view tree until a view owned by a fragment is found.
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.g.getOrDefault(view, null);
                        // Stops at the first view that has a fragment, or where the parent is not
                        // a View. That break keeps the cast to View in the loop step from failing
                        // at the root.
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    // If no view between this one and the content view maps to a fragment,
                    // fragment stays null and the activity is used.
                    requestManager = fragment != null ? retriever.h(fragment) : retriever.e(activity);
                } else {
                    retriever.h.clear();
                    // Same walk as above, but for framework fragments, with the separate map h.
                    retriever.b(activity.getFragmentManager(), retriever.h);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.h.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.h.clear();
                    requestManager = fragment == null ? retriever.e(activity) : retriever.f(fragment);
                }
            } else {
                // A context that yields no activity falls back to the application context.
                requestManager = retriever.g(view.getContext().getApplicationContext());
            }
        }
        return (GlideRequests)requestManager;
    }

    @SuppressLint({"VisibleForTests"})
    public static void init(Context context, f builder)
    {
        // Locking on e.class makes replacement atomic. Any existing instance in e.a_4 goes through
        // e.f() before the new one is set up.
        synchronized (e.class) {
            if (e.a_4 != null) {
                e.f();
            }
            e.e(context, builder);
        }
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    public static void init(e glide)
    {
        synchronized (e.class) {
            if (e.a_4 != null) {
                e.f();
            }
            // Installs the given instance directly instead of building one from a context.
            e.a_4 = glide;
        }
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return e.c(context,cacheName);
    }

    public static File getPhotoCacheDir(Context context) {
        // Default cache directory name. The other overload accepts any name.
        return e.c(context,"image_manager_disk_cache");
    }

    @SuppressLint({"VisibleForTests"})
    public static void tearDown() {
        e.f();
    }
}
