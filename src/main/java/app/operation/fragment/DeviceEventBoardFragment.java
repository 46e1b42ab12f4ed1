package app.operation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.monitor.DeviceEvent2;
import app.device.monitor.DeviceRegistry;
import app.device.monitor.EventTracker;
import app.device.monitor.Identifiable;
import app.field2.FieldUtils;
import app.operation.home.adapter.WarningStackAdapter;
import app.registry.ModuleRegistry;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.decoration.GridSpacingDecoration;
import app.ui.fragment2.BaseFragment2;

import com.ralranix.agri.operation.ui.widget.TouchlessRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.util.ByteConverter;

/**
 * 设备事件面板
 */
public final class DeviceEventBoardFragment extends BaseFragment2 {

    /**
     * Resolves each event source to a device title.
     */
    public final DeviceRegistry deviceStateCache;
    /**
     * May be null; onUiChange then treats the event list as empty.
     */
    public EventTracker deviceList;
    /**
     * Set at construction, so no refresh happens in the first second after the fragment is
     * created.
     */
    public long lastUpdateTime;
    public final WarningStackAdapter adapter = new WarningStackAdapter();
    public HashMap _$_findViewCache;

    public DeviceEventBoardFragment() {
        ModuleRegistry moduleRegistry = ModuleRegistry.INSTANCE;
        deviceStateCache = ModuleRegistry.getDeviceManager();
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.operation_fragment_device_event_board;
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        // The listener returns false, so touches on the container are not consumed.
        container.setOnTouchListener(ConsumeTouchListener.INSTANCE);

        TouchlessRecyclerView touchlessRecyclerView = (TouchlessRecyclerView) findViewCache(ViewIds.rv_error_stack);
        // orientation: 1 垂直, 0 水平
        touchlessRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView touchlessRecyclerView2 = (TouchlessRecyclerView) findViewCache(ViewIds.rv_error_stack);
        touchlessRecyclerView2.addItemDecoration(new GridSpacingDecoration(2));
        touchlessRecyclerView = (TouchlessRecyclerView) findViewCache(ViewIds.rv_error_stack);
        // No item animator, so replaceAll shows updates without item animations.
        touchlessRecyclerView.setItemAnimator(null);
        touchlessRecyclerView = (TouchlessRecyclerView) findViewCache(ViewIds.rv_error_stack);
        touchlessRecyclerView.setAdapter(adapter);
    }

    public View findViewCache(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        Object view = _$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return (View) view;
    }

    @Override
    public void onCleanup() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with ByteConverter.unregisterEventBus(this) in onStop.
        ByteConverter.registerEventBus(this);
    }

    /**
     * threadMode MAIN delivers on the main thread, where the adapter may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUiChange(FieldUtils deviceEvent) {
        // refresh at most once per second
        if (System.currentTimeMillis() - lastUpdateTime < 1000) {
            return;
        }
        EventTracker eventTracker = this.deviceList;
        List arrayList;
        if (eventTracker == null || (arrayList = eventTracker.getEvents()) == null) {
            arrayList = new ArrayList();
        }

        // Sorting by source hash code puts events from the same source next to each other.
        List<DeviceEvent2> sortedList = CollectionsKt.toMutableList(CollectionsKt.sortedWith(arrayList, new HashCodeComparator()));
        ArrayList items = new ArrayList();
        for (DeviceEvent2 item : sortedList) {
            // Events in state 0 or 3 are left out.
            if (item.getState() == 0 || item.getState() == 3) {
            } else {
                Identifiable findDevice = deviceStateCache.findDevice(item.getSource());
                // Events whose source has no known device are dropped.
                if (findDevice != null) {
                    // The list mixes title strings and events. Each title is added once, before
                    // the first event of that device.
                    if (!items.contains(findDevice.getTitle())) {
                        items.add(findDevice.getTitle());
                    }
                    items.add(item);
                }
            }
        }
        adapter.replaceAll(items);
        // Stamped after the refresh, so the next one comes at least 1000 ms later.
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        ByteConverter.unregisterEventBus(this);
    }
}
