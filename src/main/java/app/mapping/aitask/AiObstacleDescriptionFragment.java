/*
 * Full-screen page that shows obstacle description text read from a raw resource, with a back
 * button and a tappable notice area. initHeader hides the top bar and loads the text, and initBody
 * wires both controls to AiObstacleDescriptionClickListener. Views are found through a lazily
 * built id-to-view cache that is emptied when the view is destroyed or cleaned up.
 */
package app.mapping.aitask;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import app.mapping.R;
import app.ui.fragment2.KitFragment;

import kotlin.text.Charsets;

public final class AiObstacleDescriptionFragment extends KitFragment {
    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById; it is created
     * on first use.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or finds it in the current root view and stores it;
     * returns null while no view exists. A lookup that finds nothing stores null, so the next call
     * searches again.
     */
    public View findCachedView(int cache) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(cache);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(cache);
            viewCache.put(cache, view);
        }
        return view;
    }

    @Override
    public void onCleanup() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mapping_dialog_ai_obstacle_description;
    }

    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        ((ImageButton) findCachedView(R.id.btn_ai_obstacle_description_back)).setOnClickListener(new AiObstacleDescriptionClickListener(0, this));
        ((FrameLayout) findCachedView(R.id.vg_ai_obstacle_notice_for_user)).setOnClickListener(new AiObstacleDescriptionClickListener(1, this));
    }

    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        // Runs before the text loads, so the page opens full screen with no top bar.
        setFullScreen(true);
        setTopBarVisible(false);
        Context context = view.getContext();
        InputStream openRawResource = context.getResources().openRawResource(R.raw.mapping_ai_obstacle_description);
        InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, Charsets.UTF_8);
        // The reader is wrapped in an 8192-character buffer unless it already is one; the whole
        // resource is then read as UTF-8.
        BufferedReader bufferedReader = (BufferedReader) (!((Object) inputStreamReader instanceof BufferedReader) ? new BufferedReader(inputStreamReader, 8192) : inputStreamReader);
        String text;
        try {
            text = kotlin.io.TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            try {
                // The throwable is rethrown unchanged, and the reader is closed on the way out.
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
            }
        }
        // On success the reader is closed with no pending error before the text is set on the
        // view.
        kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
        TextView textView = (TextView) findCachedView(R.id.tv_ai_obstacle_description);
        textView.setText(text);
    }
}
