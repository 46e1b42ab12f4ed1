/*
 * Shows a full-screen device list whose adapter knows seven device codes, each with a model built
 * by DeviceModelFactory. While the fragment is started, TickScheduler calls onTick on the main
 * thread, which hands the adapter's current items to scanner and redraws the list. The back button
 * only dismisses the fragment. Views are read through findCachedView, whose cache is cleared in
 * onDestroyView and in onCleanup.
 */
package app.device.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.kit.sdk.R;
import app.util.timer.TickObserver;
import app.util.timer.TickScheduler;
import app.device.model3.DeviceModel;
import app.device.model3.DeviceModelFactory;
import app.ui.fragment2.KitFragment;
import app.ui.recycler.OnItemClickListener;
import app.ui.decoration.GridSpacingDecoration;

import com.ralranix.agri.common.provider.device.Device;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists devices, passes the current items to scanner once a second between onStart and onStop, and
 * reports a tapped device to listener.
 */
public final class DevicePickerFragment extends KitFragment implements TickScheduler.TickCallback {
	/**
	 * Maps a view id to its View, or to null when the id was not found; findCachedView creates it
	 * on first use.
	 */
	public HashMap viewCache;

	public DeviceAdapter            adapter;
	public TickScheduler            timer;

	public DeviceScanner           scanner;
	public DeviceSelectionListener listener;

	/**
	 * onStart calls start and onStop calls stop; onDevicesFound receives the adapter's item list
	 * on every tick in between.
	 */
	public interface DeviceScanner { // 设备发现器
		void start();

		void onDevicesFound(List<Device> list);

		void stop();
	}

	public interface DeviceSelectionListener {
		void onDeviceSelected(Device device);
	}

	public DevicePickerFragment() {
		super();
		DeviceAdapter deviceAdapter = new DeviceAdapter();
		HashMap map = new HashMap();
		map.put(256, DeviceModelFactory.createModel(256));
		map.put(4100, DeviceModelFactory.createModel(4100));
		map.put(4101, DeviceModelFactory.createModel(4101));
		map.put(4102, DeviceModelFactory.createModel(4102));
		map.put(8, DeviceModelFactory.createModel(8));
		map.put(16, DeviceModelFactory.createModel(16));
		map.put(32, DeviceModelFactory.createModel(32));
		// The adapter is keyed by profile.type, not by the code used here, so a model whose type
		// differs from its code lands under its own type. If two models share a type, the last one
		// iterated wins.
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			DeviceModel profile = (DeviceModel) entry.getValue();
			Intrinsics.checkNotNullParameter(profile, "profile");
			deviceAdapter.profilesByType.put(profile.type, profile);
		}
		this.adapter = deviceAdapter;
		// Ticks every 1000 ms. The first tick arrives 100 ms after onStart subscribes.
		this.timer = new TickScheduler(1000, this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached views belong to the destroyed hierarchy, so they must be dropped before a new
		// view is created.
		HashMap map = viewCache;
		if (map != null) {
			map.clear();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.xdk_device_picker;
	}

	@Override
	public void onTick(long timeMillis) {
		DeviceScanner deviceScanner = scanner;
		if (deviceScanner != null) {
			deviceScanner.onDevicesFound(adapter.items);
		}
		// The list redraws on every tick even with no scanner, so changes made to the items list
		// elsewhere appear within about a second.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStop() {
		super.onStop();
		TickScheduler scheduler = timer;
		// Disposes the interval so that no onTick arrives after onStop; it does nothing when no
		// interval is active.
		scheduler.cancel();
		DeviceScanner deviceScanner = scanner;
		if (deviceScanner != null) {
			deviceScanner.stop();
		}
	}

	@Override
	public void initHeader(LayoutInflater inflater, View container, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		Intrinsics.checkNotNullParameter(container, "container");
		setFullScreen(true);
		findCachedView(R.id.titleBar).setVisibility(View.GONE);
		// findCachedView returns null while getView() is null, and the null check then throws.
		RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_device);
		Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_device");
		recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
		((RecyclerView) findCachedView(R.id.rv_device)).addItemDecoration(new GridSpacingDecoration(this.getResources().getDimensionPixelSize(R.dimen.base_dimen_padding_2)));
		RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rv_device);
		Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_device");
		// The adapter is built once in the constructor and attached again each time the view is
		// recreated, so its items survive.
		recyclerView2.setAdapter(adapter);
		adapter.listener = new OnItemClickListener() {

			@Override
			public void onChildClick(View view, int i) {
				Intrinsics.checkNotNullParameter(view, "view");
			}

			@Override
			public boolean onItemLongClick(View view, int i) {
				Intrinsics.checkNotNullParameter(view, "view");
				return false;
			}

			@Override
			public void onItemClick(View view, int i) {
				Intrinsics.checkNotNullParameter(view, "view");
				Device device = (Device) adapter.getItem(i);
				// Positions without an item are ignored. listener is notified, if set, before
				// dismiss().
				if (device != null) {
					DeviceSelectionListener selectionListener = listener;
					if (selectionListener != null) {
						selectionListener.onDeviceSelected(device);
					}
					dismiss();
				}
			}
		};
		((ImageButton) findCachedView(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				dismiss();
			}
		});
	}

	/**
	 * Returns the View for id i, using the cache first. A lookup that found nothing is cached as
	 * null; because get then returns null, the lookup runs again on the next call.
	 */
	public View findCachedView(int i) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(Integer.valueOf(i));
		if (view == null) {
			View view2 = getView();
			// There is no view before onCreateView or after onDestroyView, so nothing is cached
			// and null is returned.
			if (view2 == null) {
				return null;
			}
			view = view2.findViewById(i);
			this.viewCache.put(Integer.valueOf(i), view);
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The scanner is started before the interval is subscribed, so every onDevicesFound call
		// comes after start.
		DeviceScanner deviceScanner = scanner;
		if (deviceScanner != null) {
			deviceScanner.start();
		}
		TickScheduler scheduler = timer;
		// Cancelling first means repeated onStart calls never leave two intervals running.
		scheduler.cancel();
		// The error handler is RxJava's missing-error consumer, so an exception thrown from onTick
		// is reported as OnErrorNotImplementedException through RxJavaPlugins, and the interval
		// ends.
		scheduler.disposable = Observable.interval(100L, scheduler.intervalMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new TickObserver(scheduler), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
	}

	@Override
	public void onCleanup() {
		// Clears the cache the same way onDestroyView does.
		HashMap map = viewCache;
		if (map != null) {
			map.clear();
		}
	}
}
