/*
 * Shows a full-screen map and a pull-to-refresh list of nearby cloud RTK stations, then sets up
 * the connected rover to use the station the user picks. initHeader binds the views, builds the
 * map with a rover marker overlay and a station overlay, and creates the list adapter. initBody
 * wires the buttons, the refresh delegate and item clicks, and initFooter centres the map on the
 * rover and starts the first refresh. A refresh checks the rover's status and then queues a
 * StationLoadTask carrying a nearby-stations request on the network executor. Picking a station
 * either asks for a password first or calls connectStation, which sends RTK settings, optional
 * cloud credentials and an apply command on a background task and reports the outcome in a toast.
 */
package app.mapping.bounds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.mapping.ui.dialog.SetCloudStationCallback;
import com.ralranix.agri.mapping.ui.widget.LoadingFrameLayout;
import com.ralranix.agri.operation.session.protocol.xrtk.model.CloudStationConfig;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.rtk.model.RTKStation;
import com.ralranix.cloud.rtk.model.RtkApiResult;
import com.xaircraft.support.geo.LatLng;

import app.contract.Messenger;
import app.device.model2.Device2;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.land.model.TaskParams;
import app.land.session.DeviceSelection;
import app.land.session.RtkListenerHub;
import app.land.session.ServiceLocator;
import app.map.adapter.MapWidget;
import app.map.core.Disposable;
import app.map.core.MapController;
import app.map.overlay4.LabelOverlay;
import app.map.overlay5.MarkerOverlay;
import app.map.overlay7.TileOverlay;
import app.mapping.MappingRepository;
import com.ralranix.app.agri.R;
import app.util.ByteConverter;
import app.mapping.adapter.CloudStationAdapter;
import app.geo.GeometryHolder;
import app.rc.session.CommandMessage;
import app.session.core.Addressable;
import app.session.core.Session;
import app.tilesource.SatelliteTileSource;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.fragment2.KitFragment;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.OnItemClickListener;
import telnera.Store;
import kotlin.jvm.internal.Intrinsics;
import rover.api.RoverApi;
import rtk.api.RtkApi;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import retrofit2.Call;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * The view fields are filled in initHeader and stay null before it runs; each later access checks
 * for null and throws UninitializedPropertyAccessException naming the field.
 */
public final class CloudStationConnectFragment extends KitFragment {
    public static final int DEFAULT_INDEX = 0;
    public Button searchButton;
    public BGARefreshLayout refreshLayout;
    /**
     * Created in initHeader and disposed in onDestroy; updateRoverLocation and both overlays
     * depend on it.
     */
    public MapController map;
    public ImageView roverLocationIv;
    public LoadingFrameLayout loadingLayout;
    /**
     * Declared as TileOverlay but assigned a MarkerOverlay, which updateRoverLocation needs in
     * order to move the rover icon.
     */
    public TileOverlay roverLocationOverlay;
    /**
     * Holds a LabelOverlay created in initHeader and added to the map's overlay list after the
     * rover overlay.
     */
    public TileOverlay stationOverlay;
    public CloudStationAdapter cloudStationAdapter;
    public ImageView backBtn;

    /**
     * Static accessor used by the anonymous task in connectStation; it throws, reporting the name
     * cloudStationSearchBtn, while the button is still unbound.
     */
    public static final Button getSearchButton(CloudStationConnectFragment this$0) {
        Button button = this$0.searchButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cloudStationSearchBtn");
            throw null;
        }
        return button;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mapping_dialog_cloud_station_connect;
    }

    @Override
    public void initFooter(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(view, "container");
        // Centres the map on the rover's last known position before the list loads; this needs map
        // and roverLocationOverlay from initHeader.
        updateRoverLocation();
        BGARefreshLayout bGARefreshLayout = this.refreshLayout;
        if (bGARefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            throw null;
        }
        // Starting the refresh runs the delegate set in initBody, so the station search begins as
        // soon as the screen opens.
        bGARefreshLayout.beginRefreshing();
    }

    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(view, "container");
        ImageView imageView = this.roverLocationIv;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roverLocationIv");
            throw null;
        }
        // These action codes match ClickListener: 0 re-centres on the rover, 1 closes the screen,
        // and 2 starts a refresh through the same path as a pull-down.
        imageView.setOnClickListener(new ClickListener(0, this));
        ImageView imageView2 = this.backBtn;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            throw null;
        }
        imageView2.setOnClickListener(new ClickListener(1, this));
        Button button = this.searchButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cloudStationSearchBtn");
            throw null;
        }
        button.setOnClickListener(new ClickListener(2, this));
        BGARefreshLayout bGARefreshLayout = this.refreshLayout;
        if (bGARefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            throw null;
        }
        // The search button and initFooter reach this delegate through beginRefreshing, as does a
        // pull-down gesture, so every station search starts here.
        bGARefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bGARefreshLayout2) {
                CloudStationConnectFragment cloudStationConnectFragment = CloudStationConnectFragment.this;
                Objects.requireNonNull(cloudStationConnectFragment);

                // Reads the shared device snapshot; statusI is used as latitude and statusH as
                // longitude, the same way updateRoverLocation uses them.
                DeviceStatus2 status = DeviceStateHolder.INSTANCE.state;
                DeviceStatus2.StatusBlock statusBlock = status.statusBlock;
                double latitude = statusBlock.statusI;
                double longitude = statusBlock.statusH;

                // A version of zero or less is treated as no rover connected: the user gets a
                // toast, a voice message is logged, and the refresh is ended here because no
                // request will be sent to end it.
                if (status.version <= 0) {
                    Messenger kit = CloudStationConnectFragment.this.getKit();
                    String message = CloudStationConnectFragment.this.getString(R.string.mapping_rover_connect_not_connected);
                    Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.mappi…er_connect_not_connected)");
                    kit.showLongToast(message);
                    Messenger kit2 = CloudStationConnectFragment.this.getKit();
                    String message2 = CloudStationConnectFragment.this.getString(R.string.mapping_rover_connect_not_connected_voice);
                    Intrinsics.checkExpressionValueIsNotNull(message2, "getString(R.string.mappi…nect_not_connected_voice)");
                    kit2.logInfo(message2);
                    BGARefreshLayout bGARefreshLayout3 = CloudStationConnectFragment.this.refreshLayout;
                    if (bGARefreshLayout3 != null) {
                        bGARefreshLayout3.endRefreshing();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                        throw null;
                    }
                } else if (latitude == 0.0d || longitude == 0.0d) {
                    Messenger kit3 = CloudStationConnectFragment.this.getKit();
                    String message3 = CloudStationConnectFragment.this.getString(R.string.mapping_cloud_station_connect_no_position);
                    Intrinsics.checkExpressionValueIsNotNull(message3, "getString(R.string.mappi…tion_connect_no_position)");
                    kit3.showLongToast(message3);
                    Messenger kit4 = CloudStationConnectFragment.this.getKit();
                    String message4 = CloudStationConnectFragment.this.getString(R.string.mapping_cloud_station_connect_no_position_voice);
                    Intrinsics.checkExpressionValueIsNotNull(message4, "getString(R.string.mappi…onnect_no_position_voice)");
                    kit4.logInfo(message4);
                    BGARefreshLayout bGARefreshLayout4 = CloudStationConnectFragment.this.refreshLayout;
                    if (bGARefreshLayout4 != null) {
                        bGARefreshLayout4.endRefreshing();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                        throw null;
                    }
                } else {
                    Button searchBtn = CloudStationConnectFragment.this.searchButton;
                    if (searchBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cloudStationSearchBtn");
                        throw null;
                    }
                    // Disabled so that a second search cannot start while this request is in
                    // flight.
                    searchBtn.setEnabled(false);
                    RtkApi rtkApi = Cloud.INSTANCE.getRtkService();
                    Store store = GeometryHolder.geometryCache;
                    Intrinsics.checkNotNull(store);
                    store.getBoolean("rtcm_test_service", false);
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                    // Builds the nearby-stations call from the rover position; the boolean
                    // argument is true only when the device language code is exactly "en".
                    Call<RtkApiResult<List<RTKStation>>> call = rtkApi.getNearbyStations("RTK_API_KEY_PLACEHOLDER", latitude, longitude, 70000L, locale.getLanguage().equals("en"), 1);
                    LoadingFrameLayout loadingFrameLayout = CloudStationConnectFragment.this.loadingLayout;
                    if (loadingFrameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                        throw null;
                    }
                    // The loading overlay is shown before the call is queued, so it covers the
                    // list for the whole request.
                    loadingFrameLayout.show();
                    MappingRepository instance = MappingRepository.serverRegistry;
                    if (instance != null) {
                        // The Retrofit call and this fragment are handed to StationLoadTask, which
                        // runs on the repository's network executor;
                        // MappingRepository.serverRegistry must already be set or this throws.
                        instance.cache.networkIO.execute(new StationLoadTask(CloudStationConnectFragment.this, call));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("serverRegistry");
                        throw null;
                    }
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bGARefreshLayout2) {
                // Returning false tells the layout there is nothing more to load, so pulling up
                // never fetches another page.
                return false;
            }
        });
        BaseListAdapter baseListAdapter = this.cloudStationAdapter;
        if (baseListAdapter != null) {
            // An item click decides how to connect: a station whose TaskParams.visible is true
            // needs a password first, and any other station connects at once.
            baseListAdapter.listener = new OnItemClickListener() {
                @Override
                public void onItemClick(View view2, int i) {
                    Intrinsics.checkParameterIsNotNull(view2, "view");
                    BaseListAdapter adapter = CloudStationConnectFragment.this.cloudStationAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cloudStationAdapter");
                        throw null;
                    }
                    // A click whose item comes back null is ignored.
                    TaskParams taskParams = (TaskParams) adapter.getItem(i);
                    if (taskParams != null) {
                        CloudStationConnectFragment fragment = CloudStationConnectFragment.this;
                        if (taskParams.visible) {
                            PasswordDialog passwordDialog = new PasswordDialog();
                            passwordDialog.setHint(fragment.getString(R.string.mapping_password_input_hint));
                            // The confirm step is delegated to SetCloudStationCallback, which gets
                            // this fragment and the chosen station.
                            passwordDialog.setConfirmCallback(new SetCloudStationCallback(fragment, taskParams));
                            FragmentManager fragmentManager = fragment.getChildFragmentManager();
                            try {
                                // show throws IllegalStateException when the fragment manager can
                                // no longer commit, for example after state has been saved; the
                                // dialog is then skipped with no message.
                                passwordDialog.show(fragmentManager, "DIALOG");
                            } catch (IllegalStateException e) {
                                // the dialog cannot be shown in the current fragment state
                            }
                        } else {
                            // Stations that need no password skip the dialog and are configured
                            // directly.
                            fragment.connectStation(taskParams);
                        }
                    }
                }

                @Override
                public void onChildClick(View view2, int i) {
                    Intrinsics.checkParameterIsNotNull(view2, "view");
                }

                @Override
                public boolean onItemLongClick(View view2, int i) {
                    Intrinsics.checkParameterIsNotNull(view2, "view");
                    return false;
                }
            };
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cloudStationAdapter");
            throw null;
        }
    }

    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(view, "container");
        // Hides the shared top bar because this screen has its own back button over the map.
        setFullScreen(true);
        topBar.root.setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.mapping_vg_cloud_station_connect_map_container);
        View findViewById = view.findViewById(R.id.mapping_vg_cloud_station_refresh);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "container.findViewById(R…vg_cloud_station_refresh)");
        // This lookup and the ones after it fill the fields that every later method depends on.
        this.refreshLayout = (BGARefreshLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.mapping_iv_cloud_station_connect_rover_location);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "container.findViewById(R…n_connect_rover_location)");
        this.roverLocationIv = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.mapping_vg_cloud_station_connect_loading);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "container.findViewById(R…_station_connect_loading)");
        this.loadingLayout = (LoadingFrameLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.mapping_iv_cloud_station_rover_back);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "container.findViewById(R…cloud_station_rover_back)");
        this.backBtn = (ImageView) findViewById4;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mapping_rv_cloud_station_connect_stations);
        View findViewById5 = view.findViewById(R.id.mapping_btn_cloud_station_connect_search);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "container.findViewById(R…d_station_connect_search)");
        this.searchButton = (Button) findViewById5;
        Context context = getContext();
        // The false argument turns off the load-more footer, which matches the delegate's refusal
        // to load more.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        refreshViewHolder.setReleaseRefreshText(getString(R.string.mapping_common_release_refresh));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.mapping_common_pull_down_refresh));
        // The refreshing label reuses the release-to-refresh string.
        refreshViewHolder.setRefreshingText(getString(R.string.mapping_common_release_refresh));
        BGARefreshLayout bGARefreshLayout = this.refreshLayout;
        if (bGARefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            throw null;
        }
        bGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "cloudStationsRcv");
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The gap between items comes from the mapping_item_divider_x dimension, with the float
        // pixel value cast to int.
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.mapping_item_divider_x)));
        this.cloudStationAdapter = new CloudStationAdapter();
        CloudStationAdapter cloudStationAdapter2 = this.cloudStationAdapter;
        if (cloudStationAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cloudStationAdapter");
            throw null;
        }
        recyclerView.setAdapter(cloudStationAdapter2);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "mapViewCtn");
        Context requiredContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requiredContext, "requireContext()");
        // The map widget needs a non-null context, so requireContext is used here; it throws if
        // the fragment is not attached.
        MapWidget widget = new MapWidget(requiredContext);
        this.map = widget;
        frameLayout.addView(widget.getView());
        MapController mapController = this.map;
        if (mapController != null) {
            mapController.setMarkerListener(new SatelliteTileSource());
            Drawable drawable = ContextCompat.getDrawable(frameLayout.getContext(), R.drawable.mapping_ic_map_rover);
            MapController mapController2 = this.map;
            if (mapController2 != null) {
                // The rover marker is built on the map controller; if the drawable cannot be
                // loaded, no icon is set.
                MarkerOverlay markerOverlay = new MarkerOverlay(mapController2);
                this.roverLocationOverlay = markerOverlay;
                if (drawable != null) {
                    markerOverlay.setIcon(drawable);
                }
                MapController mapController3 = this.map;
                if (mapController3 != null) {
                    List overlays = mapController3.getOverlayManager();
                    TileOverlay itemizedOverlay2 = this.roverLocationOverlay;
                    if (itemizedOverlay2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("roverLocationOverlay");
                        throw null;
                    }
                    // The rover overlay is added first and the station overlay after it.
                    overlays.add(itemizedOverlay2);
                    MapController mapController4 = this.map;
                    if (mapController4 != null) {
                        this.stationOverlay = new LabelOverlay(mapController4);
                        MapController mapController5 = this.map;
                        if (mapController5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("map");
                            throw null;
                        }
                        List overlays2 = mapController5.getOverlayManager();
                        TileOverlay tileOverlay = this.stationOverlay;
                        if (tileOverlay != null) {
                            overlays2.add(tileOverlay);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stationOverlay");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public final void connectStation(final TaskParams taskParams) {
        final DeviceStatus2 status = DeviceStateHolder.INSTANCE.state;
        // The selected device comes from the shared DeviceSelection; null means no rover was
        // chosen and is reported as not connected.
        final Device2 device = DeviceSelection.selectedDevice;
        if (device == null) {
            Messenger kit = getKit();
            String message = getString(R.string.mapping_rover_connect_not_connected);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.mappi…er_connect_not_connected)");
            kit.showLongToast(message);
            return;
        }
        final Session session = RtkListenerHub.EMPTY.session;
        // A missing or not-ready session gets the same not-connected toast as a missing device,
        // and no command is sent.
        if (session == null || !session.isReady()) {
            Messenger kit2 = getKit();
            String message2 = getString(R.string.mapping_rover_connect_not_connected);
            Intrinsics.checkExpressionValueIsNotNull(message2, "getString(R.string.mappi…er_connect_not_connected)");
            kit2.showLongToast(message2);
            return;
        }
        // Address of the selected device; every command below is sent to it over the same session.
        final Addressable addressable = device.getIpCodec();
        final MessageDialog createMessageDialogById = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_station_setting_setting_remote_station);
        createMessageDialogById.showDialog(getParentFragmentManager());
        // The anonymous AsyncTask keeps a reference to the fragment, hence the StaticFieldLeak
        // suppression. It returns a code: 0 for success, 1 when a command replied false or null, 2
        // when an exception was thrown.
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] voids) {
                Intrinsics.checkParameterIsNotNull((Void[]) voids, "params");
                try {
                    RTKConfig rTKConfig = new RTKConfig();
                    // The RTK config copies the rover's current motion values and takes the
                    // station ID from taskParams.mode.
                    DeviceStatus2.MotionBlock motionBlock = status.motionBlock;
                    rTKConfig.Altitude = motionBlock.motionF;
                    rTKConfig.Latitude = motionBlock.motionE;
                    rTKConfig.Longitude = motionBlock.motionD;
                    rTKConfig.pos_mode = motionBlock.motionA;
                    rTKConfig.Req_type = motionBlock.motionB;
                    rTKConfig.remote_station_id = taskParams.mode;
                    RoverApi api = ServiceLocator.service;
                    CommandMessage<Boolean> xrtkCommand = api.setRtkConfig(rTKConfig);
                    Session session2 = session;
                    Intrinsics.checkExpressionValueIsNotNull(xrtkCommand, "xrtkCommand");
                    // Only this first request sets retry(30) and a 5000 ms timeout; the later
                    // requests use the builder as it comes. A null result counts as failure.
                    Boolean result = (Boolean) session2.newRequest(xrtkCommand).target(addressable).retry(30).timeout(5000L).send().getResult();
                    boolean success = false;
                    if (result != null) {
                        success = result.booleanValue();
                    }
                    // Password-protected stations also need cloud credentials: remark is sent as
                    // the network ID and note as the password. A false or null reply sets success
                    // to false even when the RTK config succeeded.
                    if (taskParams.visible) {
                        CloudStationConfig cloudStationConfig = new CloudStationConfig();
                        // The device ID is the rover serial converted to hex with no separator,
                        // then upper-cased.
                        cloudStationConfig.dev_id = ByteConverter.toHexString(status.positionBlock.serial, "").toUpperCase();
                        cloudStationConfig.net_id = taskParams.remark;
                        cloudStationConfig.net_password = taskParams.note;
                        CommandMessage<Boolean> cloudCommand = api.setCloudStationConfig(cloudStationConfig);
                        Session session3 = session;
                        Intrinsics.checkExpressionValueIsNotNull(cloudCommand, "cloudCommand");
                        Boolean result2 = (Boolean) session3.newRequest(cloudCommand).target(addressable).send().getResult();
                        if (result2 == null || !result2.booleanValue()) {
                            success = false;
                        }
                    }
                    api = ServiceLocator.service;
                    // Apply is sent only when every earlier command succeeded. For example, RTK
                    // config true and cloud config false give success false, so apply is skipped
                    // and 1 is returned.
                    if (success) {
                        Session session4 = session;
                        CommandMessage<Boolean> xrtkCommand2 = api.apply();
                        Intrinsics.checkExpressionValueIsNotNull(xrtkCommand2, "api.apply()");
                        Boolean result3 = (Boolean) session4.newRequest(xrtkCommand2).target(addressable).send().getResult();
                        success = false;
                        if (result3 != null) {
                            success = result3.booleanValue();
                        }
                    }
                    return Integer.valueOf(success ? 0 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception maps to 2, which onPostExecute reports as a time-out.
                    return 2;
                }
            }

            @Override
            public void onPostExecute(Object obj) {
                Integer num = (Integer) obj;
                // Checked before dismissing because the dialog may already have been removed by
                // the time the task ends.
                if (createMessageDialogById.isAdded()) {
                    createMessageDialogById.dismiss();
                }
                // If the fragment has left the screen while the task ran, the result is dropped
                // without a toast.
                if (CloudStationConnectFragment.this.isAdded()) {
                    if (num != null && num.intValue() == 0) {
                        CloudStationConnectFragment.this.dismiss();
                        // On success this screen closes and the toast appends the station ID to
                        // the success message.
                        CloudStationConnectFragment.this.getKit().showLongToast(CloudStationConnectFragment.this.getString(R.string.mapping_station_setting_setting_success) + taskParams.mode);
                    } else if (num != null && num.intValue() == 1) {
                        Messenger kit = CloudStationConnectFragment.this.getKit();
                        String message = CloudStationConnectFragment.this.getString(R.string.mapping_station_setting_station_setting_fail);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.mappi…ing_station_setting_fail)");
                        kit.showLongToast(message);
                    } else if (num != null && num.intValue() == 2) {
                        Messenger kit2 = CloudStationConnectFragment.this.getKit();
                        String message2 = CloudStationConnectFragment.this.getString(R.string.mapping_station_setting_setting_time_out);
                        Intrinsics.checkExpressionValueIsNotNull(message2, "getString(R.string.mappi…setting_setting_time_out)");
                        kit2.showLongToast(message2);
                    }
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground and puts the search button back
                // into its enabled Search state with the cancel-style background.
                CloudStationConnectFragment.getSearchButton(CloudStationConnectFragment.this).setText(R.string.mapping_common_search);
                CloudStationConnectFragment.getSearchButton(CloudStationConnectFragment.this).setBackgroundResource(R.drawable.mapping_selector_button_cancel);
                CloudStationConnectFragment.getSearchButton(CloudStationConnectFragment.this).setEnabled(true);
            }
        }.execute(new Void[0]);
    }

    /**
     * Moves the map camera and the rover marker to the snapshot position; if roverLocationOverlay
     * is not a MarkerOverlay, only the camera moves. Throws if initHeader has not yet created map
     * and the overlay.
     */
    public final void updateRoverLocation() {
        DeviceStatus2.StatusBlock statusBlock = DeviceStateHolder.INSTANCE.state.statusBlock;
        MapController mapController = this.map;
        if (mapController != null) {
            mapController.getZoomController().moveTo(new LatLng(statusBlock.statusI, statusBlock.statusH));
            LatLng latLng = new LatLng(statusBlock.statusI, statusBlock.statusH);
            TileOverlay itemizedOverlay = this.roverLocationOverlay;
            if (itemizedOverlay != null) {
                MarkerOverlay itemizedOverlay2 = itemizedOverlay instanceof MarkerOverlay ? (MarkerOverlay) itemizedOverlay : null;
                if (itemizedOverlay2 != null) {
                    itemizedOverlay2.setPosition(latLng);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("roverLocationOverlay");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("map");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // If initHeader never ran, map is null and this throws before super.onDestroy is reached.
        Disposable disposable = this.map;
        if (disposable != null) {
            disposable.dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
        super.onDestroy();
    }

    public void clearFindViewByIdCache() {
    }
}
