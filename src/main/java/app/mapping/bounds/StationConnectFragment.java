/*
 * Shows a full-screen map with the rover's position and a pull-to-refresh list of nearby devices,
 * from which a base station is picked. initHeader builds the views, the map and two overlays.
 * initBody wires the back and location buttons through ClickHandler, the refresh delegate and the
 * list taps. initFooter then centres the map on the rover and starts the first refresh. Each
 * refresh clears the list and the station overlay, interrupts any search still running, and starts
 * a new DeviceSearchRunnable thread. Tapping a device opens a confirm dialog whose listener is a
 * RoverConnectAction for that device.
 */
package app.mapping.bounds;

import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.Messenger;
import app.device.model2.DeviceRef;
import app.device.model2.DeviceStateHolder;
import app.device.model2.RtkDevice;
import app.device.model2.DeviceStatus2.StatusBlock;
import app.dialog.ConfirmDialogFragment;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.map.overlay4.LabelOverlay;
import app.map.overlay5.MarkerOverlay;
import app.map.overlay7.TileOverlay;
import app.net.address.Ipv4Address;
import app.resource.DimenRes;
import app.resource.LayoutRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import rover.api.ApiFactory;
import rover.api.RoverApi;
import app.session.core.Session;
import app.tilesource.SatelliteTileSource;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.fragment2.KitFragment;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.ui.recycler.OnItemClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.xaircraft.support.geo.LatLng;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * 邻近基站选择、连接界面
 */
public final class StationConnectFragment extends KitFragment {
    public static final int DEFAULT_VALUE = 0;
    public ImageButton backButton;
    public ImageButton roverLocationButton; // 我的定位按钮
    public BGARefreshLayout refreshLayout;
    /**
     * Declared as TileOverlay but assigned a MarkerOverlay in initHeader; the instanceof check in
     * updateRoverLocation depends on that.
     */
    public TileOverlay roverOverlay; // rover icon for user location
    /**
     * Assigned in initHeader; onDestroy, updateRoverLocation and the delayed redraw in onResume
     * all expect it to be set.
     */
    public MapController map;
    public DevicesAdapter devicesAdapter;
    /**
     * Created once per fragment instance in the constructor by ApiFactory for the RoverApi
     * interface.
     */
    public final RoverApi protocolApi;
    public Session stationDataHolder;
    /**
     * Holds the found stations in its towers collection; every refresh empties it and redraws the
     * map.
     */
    public LabelOverlay stationOverlay;
    /**
     * The current search thread; it is replaced on every refresh.
     */
    public Thread refreshThread;

    // 构造函数
    public StationConnectFragment() {
        this.protocolApi = new ApiFactory().create(RoverApi.class);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_mobile_station_connect_by_mesh;
    }

    @Override
    public void onCleanup() {

    }

    @Override
    public void onDestroy() {
        // Releases the map before the fragment's own destroy steps run.
        map.dispose();
        super.onDestroy();
    }

    @Override
    public void initHeader(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // 初始化控件 (init params)
        setFullScreen(true);
        // Hides the inherited top bar; the layout's own back button takes its place.
        topBar.root.setVisibility(View.GONE);
        FrameLayout mapViewCtn = view.findViewById(ResourceIds.mapping_vg_mobile_station_connect_map_container);
        refreshLayout = view.findViewById(ResourceIds.mapping_vg_mobile_station_connect_refresh);
        roverLocationButton = view.findViewById(ResourceIds.mapping_iv_mobile_station_connect_by_mesh_rover_location);
        backButton = view.findViewById(ResourceIds.mapping_iv_mobile_station_connect_back);
        RecyclerView stationSearchRcv = view.findViewById(ResourceIds.mapping_rv_cloud_station_connect_stations);
        // 设置刷新头部 view
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        // The holder was built with load-more disabled, which matches the delegate returning false
        // for loading more. These texts label the pull, refreshing and release states.
        refreshViewHolder.setPullDownRefreshText(getString(StringResources.mapping_common_pull_down_refresh));
        refreshViewHolder.setRefreshingText(getString(StringResources.mapping_common_refreshing));
        refreshViewHolder.setReleaseRefreshText(getString(StringResources.mapping_common_release_refresh));
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 初始化搜索列表 adapter
        devicesAdapter = new DevicesAdapter();
        // 初始化rcv recycler view (RTK base station list)
        stationSearchRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The divider size is read from a dimension resource and truncated to whole pixels for the
        // spacing decoration.
        int dimension = (int) getUiHelper().getDimension2(DimenRes.mapping_item_divider_x);
        stationSearchRcv.addItemDecoration(new SpacingItemDecoration(dimension));
        stationSearchRcv.setAdapter(devicesAdapter);

        // 初始化map view, 设置map view
        MapWidget mapWidget = new MapWidget(mapViewCtn.getContext());
        // The MapWidget serves as the controller used in this class and also supplies the Android
        // view placed in the container.
        map = mapWidget;
        mapViewCtn.addView(mapWidget.getView());
        map.setMarkerListener(new SatelliteTileSource());
        // 覆盖层工作
        Drawable stationDrawable = androidx.core.content.ContextCompat.getDrawable(mapViewCtn.getContext(), MappingDrawableRes.mapping_ic_map_rover);
        // The overlay is created whether or not the drawable loads; setIcon is skipped when the
        // drawable is null.
        roverOverlay = new MarkerOverlay(map);
        if (stationDrawable != null) {
            ((MarkerOverlay) roverOverlay).setIcon(stationDrawable);
        }
        map.getOverlayManager().add(roverOverlay);

        // 搜索基站覆盖层
        stationOverlay = new LabelOverlay(map);
        map.getOverlayManager().add(stationOverlay);

    }

    @Override
    public void initBody(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // Index 0 makes ClickHandler dismiss this fragment; index 1 re-centres the map on the
        // rover.
        backButton.setOnClickListener(new ClickHandler(0, this));
        roverLocationButton.setOnClickListener(new ClickHandler(1, this));
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // When the fragment is detached, the clearing is skipped, but a new search still
                // starts below.
                if (isAdded()) {
                    devicesAdapter.clear();
                    stationOverlay.towers.clear();
                    stationOverlay.map.redraw();
                }
                // 试图打断搜索任务
                if (refreshThread != null && refreshThread.isAlive()) {
                    try {
                        if (refreshThread != null) {
                            refreshThread.interrupt();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The field is cleared even if interrupt throws, and it is replaced just
                        // below.
                        refreshThread = null;
                    }
                }

                // Each refresh gets its own thread running a fresh DeviceSearchRunnable bound to
                // this fragment.
                refreshThread = new Thread(new DeviceSearchRunnable(StationConnectFragment.this));
                refreshThread.start();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false means loading more never starts.
                return false;
            }
        });
        devicesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null entry at the tapped position leaves the tap without effect.
                DeviceRef deviceRef = (DeviceRef) devicesAdapter.getItem(position);
                if (deviceRef != null) {
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    // 设置对话框选项
                    dialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
                    // Stays 0 when the device is not an RtkDevice, for example a Bluetooth entry,
                    // so the message then names station 0.
                    int id = 0; // base station id
                    Object device = deviceRef.getDevice();
                    if (device instanceof RtkDevice) {
                        id = ((RtkDevice) device).stationId;
                    }
                    // The id fills the placeholder in the confirm text; for example, stationId 12
                    // gives the confirm message with 12 in it.
                    String message = getUiHelper().getFormattedString(StringResources.mapping_connect_station_confirm_to_use_the_station, id);
                    dialog.setMessage(message);
                    // Confirmation is handled by RoverConnectAction, which receives this fragment
                    // and the chosen device.
                    dialog.listener = (new RoverConnectAction(StationConnectFragment.this, deviceRef));
                    try {
                        // show throws IllegalStateException after the fragment manager has saved
                        // its state; the tap then opens nothing.
                        dialog.show(getParentFragmentManager(), "DIALOG");
                    } catch (IllegalStateException e) {
                        // 无法显示对话框时忽略
                    }
                }
            }

            @Override
            public void onChildClick(View view, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    @Override
    public void initFooter(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // 更新 rover 定位
        updateRoverLocation();
        // Starting the refresh runs the delegate set in initBody, which clears the list and
        // launches the first search.
        refreshLayout.beginRefreshing(); // 初始化时发起一次搜索
    }

    /**
     * 在地图上更新 rover 位置, 并将地图移动到该位置
     */
    public final void updateRoverLocation() {
        // Reads the last known status from the shared DeviceStateHolder singleton; statusH is used
        // as longitude and statusI as latitude. The map is then moved to the same point.
        StatusBlock statusBlock = DeviceStateHolder.INSTANCE.state.statusBlock;
        double longitude = statusBlock.statusH;
        double latitude = statusBlock.statusI;
        // LatLng takes latitude first, so the two values are passed in the reverse order of how
        // they were read.
        LatLng userLatLng = new LatLng(latitude, longitude);
        // update rover icon position
        if (roverOverlay instanceof MarkerOverlay) {
            ((MarkerOverlay) roverOverlay).setPosition(userLatLng);
        }
        // 自动调整
        map.getZoomController().moveTo(new LatLng(userLatLng.getLatitude(), userLatLng.getLongitude()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延时强制刷新地图
        Messenger messenger = getKit();
        // The redraw runs 200 ms after resume, posted through the kit's messenger rather than run
        // at once.
        messenger.postDelayed(new Runnable() {
            @Override
            public void run() {
                map.redraw(); // 强制刷新地图
            }
        }, 200L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 设备列表 adapter
    public static final class DevicesAdapter extends BaseListAdapter {

        public DevicesAdapter() {
            // Every row is inflated from the connect-rover item layout.
            super(LayoutRes.mapping_item_connect_rover);
        }

        @Override
        public void bindItem(BaseViewHolder rvHolder, int position, Object obj) {
            // A null item falls through to the last branch and leaves a blank row.
            DeviceRef deviceRef = (DeviceRef) obj;
            // 先声明 bean object
            Object deviceObject = deviceRef != null ? deviceRef.getDevice() : null;
            // find sub views
            TextView nameView = rvHolder.getChildView(ResourceIds.tv_item_rover_connect_name);
            TextView snView = rvHolder.getChildView(ResourceIds.tv_item_rover_connect_sn);
            TextView ipView = rvHolder.getChildView(ResourceIds.tv_item_rover_connect_ip);
            ImageView onlineIcon = rvHolder.getChildView(ResourceIds.mapping_iv_item_rover_online);
            TextView snTagView = rvHolder.getChildView(ResourceIds.tv_item_rover_connect_sn_tag);

            // show online status
            if (deviceObject instanceof BluetoothDevice) {
                // Bluetooth rows show only the name; the serial, its tag and the signal icon are
                // hidden, and the IP is cleared.
                BluetoothDevice device = (BluetoothDevice) deviceObject;
                nameView.setText(device.getName());
                ipView.setText("");
                snView.setVisibility(View.GONE);
                onlineIcon.setVisibility(View.GONE);
                snTagView.setVisibility(View.GONE);
            } else if (deviceObject instanceof RtkDevice) {
                // Views are set back to VISIBLE because a recycled holder may have been hidden by
                // an earlier Bluetooth or empty row.
                snView.setVisibility(View.VISIBLE);
                onlineIcon.setVisibility(View.VISIBLE);
                snTagView.setVisibility(View.VISIBLE);
                // update sub views data
                RtkDevice rover = (RtkDevice) deviceObject;
                nameView.setText(rover.name);
                // The raw ip value is wrapped in Ipv4Address so the row shows that class's string
                // form.
                Ipv4Address ipv4Address = new Ipv4Address(rover.ip);
                snView.setText(rover.sn);
                ipView.setText(ipv4Address.toString());
                // Only two signal levels are shown: the full-signal icon when the device is online
                // and the no-signal icon when it is offline.
                if (rover.isOnLine) {
                    onlineIcon.setImageResource(MappingDrawableRes.mapping_ic_signal_4);
                } else {
                    onlineIcon.setImageResource(MappingDrawableRes.mapping_ic_signal_0);
                }
            } else {
                // Any other type, or null, blanks the row so that content from a recycled holder
                // does not stay on screen.
                snView.setVisibility(View.GONE);
                onlineIcon.setVisibility(View.GONE);
                snTagView.setVisibility(View.GONE);
                nameView.setText("");
                ipView.setText("");
            }
        }
    }
}
