/*
 * Redraws a device info sheet from the held RugvDevice while the fragment is started. onStart
 * draws once at once, then registers on the event bus, and each PollingConfig event delivered on
 * the main thread calls updateContent, which subclasses override. setRugv must run before onStart,
 * because updateContent rejects a null device. Views looked up by id are cached and the cache is
 * emptied when the view is destroyed.
 */
package app.ugv.panel;

import android.view.View;

import java.util.HashMap;

import app.util.ByteConverter;
import app.talvevex.RugvDevice;
import app.talvevex.looper.PollingConfig;
import app.ugv.dialog.apn.BaseInfoBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseUgvFragment extends BaseInfoBottomSheet {


    public RugvDevice rugv;

    public HashMap viewCache8;

    @Override
    public View findViewCached(int id) {
        if (viewCache8 == null) {
            viewCache8 = new HashMap();
        }
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // each call.
        View view = (View) viewCache8.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache8.put(id, view);
        }
        return view;
    }

    public final void setRugv(RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "<set-?>");
        this.rugv = rugv;
    }

    @Override
    public void clearViewCache() {
        if (viewCache8 != null) {
            viewCache8.clear();
        }
    }

    public void updateContent(RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "rUgv");

    }

    @Override
    public void onStop() {
        super.onStop();
        ByteConverter.unregisterEventBus(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Draws immediately with a fresh event whose contents are ignored, so content shows
        // without waiting for the first poll.
        onUIUpdateEvent(new PollingConfig());
        ByteConverter.registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIUpdateEvent(PollingConfig event) {
        Intrinsics.checkNotNullParameter(event, "event");
        updateContent(rugv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
