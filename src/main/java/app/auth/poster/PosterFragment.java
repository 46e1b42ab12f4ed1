package app.auth.poster;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;
import app.task.LambdaSingleTask;
import app.task.TaskRunner;
import app.util.PrefsStore;

import com.ralranix.agri.auth.ui.poster.PosterDataLoader;
import com.ralranix.agri.auth.ui.poster.LocalPosterFileLoader;
import com.ralranix.agri.auth.ui.poster.LocalPosterShower;
import com.ralranix.agri.auth.ui.poster.LocalPosterErrorHandler;
import com.ralranix.agri.common.executor.SingleTask;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Fragment to display and manage the poster image in the auth module.
 */
public final class PosterFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    public PrefsStore preHelper;
    /**
     * Nothing in this class assigns it; while it is null, skipping only reports onSkip.
     */
    public TaskRunner loadCallback;
    public SkipCallback skipCallback;
    public HashMap viewCache;

    public static final PrefsStore getPreHelper(PosterFragment fragment) {
        return fragment.preHelper;
    }

    /**
     * Finds each view once per id and caches it; returns null without caching while J is null.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Function to set up the fragment.
     * Initializes the SharedPreHelper and fetches data from the service.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = requireContext();
        preHelper = new PrefsStore(context);
        // The service fetch starts when the fragment is created, before any view is inflated.
        PosterDataLoader runnable = new PosterDataLoader(this);
        new LambdaSingleTask(runnable).start();
    }

    /**
     * Creates the fragment's view from inflated resources.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_poster, container, false);
    }

    /**
     * Clears the view cache.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the old hierarchy, so they are dropped; findCachedView refills
        // the cache on the next lookup.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
        // A poster that is replaced or left stops its countdown, which would skip a second time.
        if (loadCallback != null) {
            loadCallback.cancel();
        }
    }

    /**
     * Sets up initial views and handlers.
     * Loads the image from local resources and sets up the skip button click listener.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The local image load runs as one task whose two follow-up stages are attached before
        // start() is called.
        LocalPosterFileLoader runnable = new LocalPosterFileLoader(this);
        SingleTask task = new LambdaSingleTask(runnable);
        task.onSuccess(new LocalPosterShower(this));
        task.onError(new LocalPosterErrorHandler(this));
        task.start();

        ((AppCompatButton) findCachedView(ViewIds.btn_skip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PosterFragment fragment = PosterFragment.this;
                // The pending load is cancelled before the skip is reported; either field may be
                // null and is then passed over.
                TaskRunner<Integer, kotlin.Unit> loadCallback = fragment.loadCallback;
                if (loadCallback != null) {
                    loadCallback.cancel();
                }
                SkipCallback skipCallback = fragment.skipCallback;
                if (skipCallback != null) {
                    skipCallback.onSkip();
                }
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
