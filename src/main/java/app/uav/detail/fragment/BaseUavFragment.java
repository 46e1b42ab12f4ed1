/*
 * Base for bottom-sheet fragments that show one Uav's live state. The uav must be set through
 * setUav before the fragment starts, because onStart calls onUIUpdateEvent at once, and that call
 * throws when uav is unset. Between onStart and onStop the fragment is subscribed to the default
 * EventBus. Each UIUpdateEvent becomes a call to the onUavUpdate hook, which subclasses override
 * to refresh their views.
 */
package app.uav.detail.fragment;

import android.view.View;

import app.uav.model.Uav;
import app.ui.option.BaseInfoBottomSheet;
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public abstract class BaseUavFragment extends BaseInfoBottomSheet {
    public HashMap _$_findViewCache;
    public Uav uav;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), found);
        return found;
    }

    public final Uav getUav() {
        Uav current = this.uav;
        if (current != null) {
            return current;
        }
        // Reading uav before setUav throws rather than returning null.
        Intrinsics.throwUninitializedPropertyAccessException("uav");
        throw null;
    }

    public final void setUav(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "<set-?>");
        this.uav = uav;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void clearCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Intrinsics.checkNotNullParameter(this, "subscriber");
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are not read; any UIUpdateEvent just triggers a refresh with the
     * current uav.
     */
    @Subscribe
    public final void onUIUpdateEvent(UIUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Uav current = this.uav;
        if (current != null) {
            onUavUpdate(current);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("uav");
            throw null;
        }
    }

    /**
     * Default hook does nothing beyond the null check; subclasses fill their views here.
     */
    public void onUavUpdate(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "uav");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes synchronously before subscribing, so the views show data without waiting for
        // the first posted event.
        onUIUpdateEvent(new UIUpdateEvent(0L));
        Intrinsics.checkNotNullParameter(this, "subscriber");
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // Checking isRegistered first means a repeated onStart without a matching onStop does not
        // register the same subscriber twice.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }
}
