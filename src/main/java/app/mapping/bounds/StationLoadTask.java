/*
 * Loads RTK base stations for CloudStationConnectFragment. run() executes the given Retrofit Call
 * synchronously on the calling thread, takes the station list from the RtkApiResult body, and
 * posts a StationLoadCallback to the UI thread with either that list (kind 0) or the exception
 * (kind 1). On success the callback turns each station into a TaskParams row holding its distance
 * from the device, sorts the rows, replaces the fragment's adapter contents and the markers on a
 * LabelOverlay, and zooms the map to fit them.
 */
package app.mapping.bounds;

import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.land.model.TaskParams;
import app.map.overlay4.LabelOverlay;

import com.ralranix.cloud.rtk.model.RTKStation;
import com.ralranix.cloud.rtk.model.RtkApiResult;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import retrofit2.Call;

public final class StationLoadTask
        implements Runnable {

    public final CloudStationConnectFragment fragment;
    /**
     * A Retrofit Call can be executed only once, so each StationLoadTask needs a fresh Call.
     */
    public final Call call;

    public StationLoadTask(CloudStationConnectFragment fragment,Call d) {
        this.fragment = fragment;
        this.call = d;
    }

    @Override
    public final void run() {
        try {
            Object response = call.execute().body();
            // A null body throws here; that exception, like a failed request or a wrong body type,
            // is reported through the kind-1 callback.
            Intrinsics.checkNotNull(response);
            List<RTKStation> body = (List<RTKStation>) ((RtkApiResult) response).getData();
            fragment.getKit().runOnUi(new StationLoadCallback(0,this,body));
        } catch (Exception e) {
            // The exception object itself is passed, and its message becomes the toast text.
            fragment.getKit().runOnUi(new StationLoadCallback(1,this,e));
        }
    }

    // 基站内容加载
    private final static class StationLoadCallback implements Runnable {

        @Override
        public final void run() {
            switch (kind) {
                case 0:
                    // Both branches touch the views only when fragment.isAdded() is true. Either way
                    // they re-enable search and stop the refresh and loading indicators.
                    if (((StationLoadTask)t).fragment.isAdded()) {
                        CloudStationConnectFragment.getSearchButton(((StationLoadTask)t).fragment).setEnabled(true);

                        ((StationLoadTask)t).fragment.refreshLayout.endRefreshing();
                        ((StationLoadTask)t).fragment.loadingLayout.hide();

                        ArrayList<TaskParams> stationShapes = new ArrayList();

                        // The device position is read once, before the loop, from the shared
                        // DeviceStateHolder state.
                        DeviceStatus2 state =
                                DeviceStateHolder.INSTANCE.state;
                        DeviceStatus2.StatusBlock statusBlock = state.statusBlock;

                        // A single GeoPoint is reused for every station and moved in place, so no
                        // row keeps a reference to it.
                        GeoPoint deviceLatLng =
                                new GeoPoint(0.0, 0.0);

                        GeoPoint currLatLng = new GeoPoint(
                                (double) statusBlock.statusI //纬度
                                , (double) statusBlock.statusH);//经度

                        for (RTKStation base : (List<RTKStation>)o) {
                            deviceLatLng.setLatitude(base.getLat());
                            deviceLatLng.setLongitude(base.getLng());
                            double dis;
                            // Distances are in metres from osmdroid's GeoPoint; when the state's
                            // version is 0 or below, every row gets a distance of 0.0.
                            if (state.version > 0)
                                dis = deviceLatLng
                                        .distanceToAsDouble(currLatLng);
                            else
                                dis = 0.0;

                            TaskParams station = new TaskParams();
                            boolean isPrivate;

                            base.getDev_id();
                            base.getAlt();

                            // Latitude goes into height, longitude into width and the distance
                            // into ratio; later code reads height and width back as a position.
                            station.height = base.getLat();
                            station.width = base.getLng();
                            station.ratio = dis;

                            base.getFix_mod();

                            station.label = base.getName();
                            // level holds the SIM signal strength and mode the station id.
                            station.level = base.getSim_rssi();

                            station.mode = base.getStation_id();

                            base.getUtc();
                            base.getWork_mode();

                            station.enabled = true;

                            // Only an is_private() value of exactly 1 makes the row visible.
                            isPrivate = base.is_private() == 1;

                            station.visible = isPrivate;
                            // 插入到起始部位
                            stationShapes.add(0,station);
                        }
                        // 排序
                        if (stationShapes.size() > 1)
                            kotlin.collections.CollectionsKt.sortWith(stationShapes, new ContractComparator<>());

                        // 隐藏已有标注
                        if (((StationLoadTask)t).fragment.isAdded()) {
                            ((StationLoadTask)t).fragment
                                    .cloudStationAdapter.clear();

                            // Markers are cleared only when the overlay is a LabelOverlay;
                            // otherwise this step is skipped, but the adapter is still cleared.
                            Object overlay = ((StationLoadTask)t).fragment
                                    .stationOverlay;
                            LabelOverlay labelPlotter =
                                    overlay instanceof LabelOverlay ? (LabelOverlay) overlay : null;
                            if (labelPlotter != null) {
                                labelPlotter.stations.clear();
                                labelPlotter.map.redraw();
                            }
                        }

                        // With an empty list, the adapter and markers stay cleared and the map is
                        // not zoomed.
                        if (!stationShapes.isEmpty()) {
                            ((StationLoadTask)t).fragment
                                    .cloudStationAdapter.replaceAll(stationShapes);
                            ArrayList<LatLng> latLngs = new ArrayList();
                            for (TaskParams stationShape : stationShapes) {
                                // height and width are read back as latitude and longitude,
                                // undoing the mapping set up in the loop above.
                                LatLng position = new LatLng(stationShape.height
                                        ,stationShape.width);

                                // 添加基站标注
                                Object overlay = ((StationLoadTask)t).fragment
                                        .stationOverlay;
                                LabelOverlay labelPlotter =
                                        overlay instanceof LabelOverlay ? (LabelOverlay) overlay : null;
                                if (labelPlotter != null) {
                                    labelPlotter.addStationMarker(stationShape);
                                }
                                // All station positions are collected so the map can zoom to fit
                                // them, passing 50 dp converted to pixels.
                                latLngs.add(position);
                            }
                            ((StationLoadTask)t).fragment
                                    .map
                                    .getZoomController()
                                    .zoomToBounds(latLngs, ((StationLoadTask)t).fragment
                                            .getUiHelper().dpToPx(50.0f));
                        }
                    }

                    break;
                case 1:
                    // Failure path: the same button, refresh and loading resets as on success,
                    // then the exception message as a toast.
                    if (((StationLoadTask)t).fragment.isAdded()) {
                        CloudStationConnectFragment.getSearchButton(((StationLoadTask)t).fragment).setEnabled(true);

                        ((StationLoadTask)t).fragment.refreshLayout.endRefreshing();
                        ((StationLoadTask)t).fragment.loadingLayout.hide();
                        String message = ((Exception) o).getMessage();
                        // A null message becomes an empty string, so showLongToast never receives
                        // null.
                        if (message == null) {
                            message = "";
                        }
                        ((StationLoadTask)t).fragment
                                .getKit().showLongToast(message);
                    }
                    break;
                default:
                    throw null;
            }
        }



        /**
         * kind 0 means o is a List of RTKStation, kind 1 means o is an Exception, and any other
         * kind throws; t is always the StationLoadTask.
         */
        private final int kind;
        private final Object t;
        private final Object o;

        public StationLoadCallback(int num, Object t,Object o) {
            this.kind = num;
            this.t = t;
            this.o = o;
        }
    }

}
