/*
 * Bottom sheet that shows a usage notice for AI obstacle recognition. initHeader reads the whole
 * notice text from a raw resource and puts it in a text view. initBody makes the back button
 * dismiss the sheet. findViewCached looks views up by id and caches them in viewCache, which
 * onDestroyView and onCleanup empty so no view from a torn-down hierarchy is handed back.
 */
package app.mapping.aitask;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import app.ui.fragment2.BaseBottomSheetFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class AiObstacleNoticeFragment extends BaseBottomSheetFragment {
    /**
     * Maps a view id to the view found for it; created on first lookup and cleared, not nulled,
     * when the view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_ai_obstacle_notice_for_user;
    }

    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");

        ((ImageButton) findViewCached(ResourceIds.btn_ai_obstacle_notice_for_user_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");

        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The raw resource is read as UTF-8 through a reader with an 8192-character buffer.
        InputStream stream = context.getResources().openRawResource(StringRes.mapping_ai_obstacle_notice_for_use);
        Intrinsics.checkNotNullExpressionValue(stream, "context.resources.openRa…_obstacle_notice_for_use)");
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
        String text;
        // readText reads to the end of the stream, and closeFinally closes the reader on both
        // paths. On failure the original exception is the one rethrown, and an error from closing
        // is attached to it as suppressed.
        try {
            text = kotlin.io.TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(reader, e);
            throw e;
        }
        kotlin.io.CloseableKt.closeFinally(reader, null);
        TextView noticeView = (TextView) findViewCached(ResourceIds.tv_ai_obstacle_notice_for_user);
        Intrinsics.checkNotNullExpressionValue(noticeView, "tv_ai_obstacle_notice_for_user");
        noticeView.setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the cached view for id, or else finds it under the fragment's root view and caches
     * it; returns null while no root view exists. A lookup that finds nothing stores null, so the
     * next call searches again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed to Integer keys for the map.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCleanup() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
