/*
 * Searches for RTK base stations and adds newly found ones to the station list and the map. run
 * stores the session from RtkListenerHub.EMPTY in the fragment and builds a raw-buffer request to
 * a fixed DlsMeshEndPoint with retry and timeout settings. It then waits with a LinkListener. Each
 * reply in onData is parsed as a DLSFindPack. Accepted stations are posted to the UI thread, where
 * they are placed at the front of devicesAdapter and on the station overlay. A station is accepted
 * only if its serial number is new, its station id is positive, and the selected device is type 8
 * with another serial number. onBatch ends the pull-to-refresh animation.
 */
package app.mapping.bounds;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.mapping.rover.model.Device;
import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack;
import com.ralranix.agri.operation.session.protocol.dls.model.Description;
import com.ralranix.agri.operation.session.protocol.dls.model.DescriptionFactory;
import com.ralranix.agri.operation.session.protocol.dls.model.RTKDescription;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.util.ByteConverter;
import app.device.model2.DeviceInfo2;
import app.device.model2.DeviceRef;
import app.device.model2.Device2;
import app.device.model2.RtkDevice;
import app.land.session.DeviceSelection;
import app.land.session.RtkListenerHub;
import app.map.overlay4.LabelOverlay;
import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.dls.TypedResultParser;
import app.protocol.network.RawBuffer;
import app.session.core.LinkListener;
import app.session.core.Request;
import app.session.core.Session;
import app.util.TextUtils2;
import app.ui.fragment2.KitFragment;
import app.ui.recycler.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSearchRunnable implements Runnable {
    /**
     * The fragment is also captured by the listener and by every UI runnable created below.
     */
    public final StationConnectFragment fragment;
    @Override
    public final void run() {
        try {
            StationConnectFragment fragment = this.fragment;
            RtkListenerHub hub = RtkListenerHub.INSTANCE;
            Session stationDataHolder = RtkListenerHub.EMPTY.session;
            // Stored even when it is null, so the fragment always reflects the session used for
            // the last search.
            fragment.stationDataHolder = stationDataHolder;
            // With no session every later step is skipped. Then no search runs, and onBatch never
            // ends the refresh animation.
            Request outcomeHandler = (stationDataHolder != null ? stationDataHolder.newRequest(new TypedResultParser<>(RawBuffer.class)) : null);
            if (outcomeHandler != null) {
                Objects.requireNonNull(this.fragment);
                outcomeHandler = outcomeHandler.to(new DlsMeshEndPoint("10.255.255.255"));
            }
            if (outcomeHandler != null) {
                // Retry count and timeout are fixed here, and each is applied only if the step
                // before returned a request.
                outcomeHandler = outcomeHandler.retry(20);
            }
            if (outcomeHandler != null) {
                outcomeHandler = outcomeHandler.timeout(1000L);
            }
            if (outcomeHandler != null) {
                // The callbacks do not touch views directly. All list and overlay changes are
                // posted through runOnUi.
                outcomeHandler.await(new LinkListener() {
                    @Override
                    public void onStatus(boolean accessible) {
                    }

                    @Override
                    public void onData(byte[] buffer) {
                        Intrinsics.checkNotNullParameter(buffer, "buffer");
                        Intrinsics.checkNotNullParameter(buffer, "buffer");
                        DLSFindPack findPack = new DLSFindPack();
                        // The raw reply is parsed by the find pack, and the IP and device type are
                        // copied out of it.
                        findPack.setBuffer(buffer);
                        final DeviceInfo2 deviceInfo = new DeviceInfo2();
                        byte[] ipAddress = findPack.getIpAddress();
                        Intrinsics.checkNotNullParameter(ipAddress, "<set-?>");
                        deviceInfo.ip = ipAddress;
                        deviceInfo.deviceType = findPack.getDeviceType();
                        // The description is decoded only when the pack carries one. The factory
                        // uses the device type to choose how to read it.
                        if (findPack.getDescription() != null) {
                            DescriptionFactory.Companion companion = DescriptionFactory.Companion;
                            int retcode = findPack.getDeviceType();
                            byte[] payload = findPack.getDescription();
                            Intrinsics.checkNotNull(payload);
                            deviceInfo.description = companion.create(retcode, payload);
                        }
                        Description description = deviceInfo.description;
                        // A device without a description is printed and dropped. It never reaches
                        // the list.
                        if (description == null) {
                            System.out.println(TextUtils2.appendAndBuild(
                                    TextUtils2.builder("device(ip=").append(deviceInfo.ip).append(", type="),
                                    deviceInfo.deviceType, ") has't description"));
                            return;
                        }
                        String hex = ByteConverter.toHexString(description.getDeviceId());
                        Intrinsics.checkNotNullExpressionValue(hex, "HexString.valueOf(description.deviceId)");
                        // Spaces are stripped from the hex id, so for example "0A 1B" becomes
                        // "0A1B". The id is only printed.
                        final String deviceId = kotlin.text.StringsKt.replace(hex, " ", "", false);
                        System.out.println(TextUtils2.concat("onBroading 搜索到的RTK设备ID: ", deviceId));
                        KitFragment kitFragment = fragment;
                        int defaultValue = StationConnectFragment.DEFAULT_VALUE;
                        kitFragment.getKit().runOnUi(new Runnable() {
                            @Override
                            public final void run() {
                                // Only replies of device type 8 are considered. All other types
                                // are ignored here.
                                if (deviceInfo.deviceType == 8) {
                                    System.out.println(TextUtils2.builder("添加RTK设备ID: ").append(deviceId).toString());
                                    StationConnectFragment stationFragment = fragment;
                                    DeviceInfo2 stationDevice = deviceInfo;
                                    int stationDefaultValue = StationConnectFragment.DEFAULT_VALUE;
                                    Objects.requireNonNull(stationFragment);
                                    // Only RTKDescription carries the fields read below. Any other
                                    // description type is ignored.
                                    if (stationDevice.description instanceof RTKDescription) {
                                        final RTKDescription rtkDescription = (RTKDescription) stationDevice.description;
                                        // The serial number is the first snLength bytes as hex
                                        // with no separator. This is the key used for duplicate
                                        // checks.
                                        String sn = ByteConverter.toHexString(rtkDescription.getSn(), 0, rtkDescription.getSnLength(), "");
                                        BaseListAdapter listAdapter = stationFragment.devicesAdapter;
                                        if (listAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("devicesAdapter");
                                            throw null;
                                        }
                                        // The whole list is scanned. The flag becomes true when
                                        // any RtkDevice entry has the same serial, so a station is
                                        // listed only once.
                                        Iterator iterator = listAdapter.items.iterator();
                                        boolean bool = false;
                                        while (iterator.hasNext()) {
                                            DeviceRef device = (DeviceRef) iterator.next();
                                            if (stationDevice.deviceType == 8) {
                                                Object candidate = device.getDevice();
                                                RtkDevice rtkDevice = candidate instanceof RtkDevice ? (RtkDevice) candidate : null;
                                                if (rtkDevice != null && Intrinsics.areEqual(sn, rtkDevice.sn)) {
                                                    bool = true;
                                                }
                                            }
                                        }
                                        // A new entry needs an unknown serial and a positive
                                        // station id. For example, a station reporting id 0 is
                                        // never added.
                                        if (!bool && rtkDescription.getStationId() > 0) {
                                            RtkDevice rtkDevice = new RtkDevice();
                                            rtkDevice.setIp(stationDevice.ip);
                                            byte[] name = rtkDescription.getName();
                                            // The name bytes are decoded as UTF-8. "UTF8" is an
                                            // accepted alias of that charset.
                                            Charset charset = Charset.forName("UTF8");
                                            Intrinsics.checkNotNullExpressionValue(charset, "Charset.forName(\"UTF8\")");
                                            rtkDevice.setName(new String(name, charset));
                                            rtkDevice.deviceType = stationDevice.deviceType;
                                            rtkDevice.workMode = rtkDescription.getWorkMode();
                                            rtkDevice.stationId = rtkDescription.getStationId();
                                            rtkDevice.longitude = rtkDescription.getLongitude();
                                            rtkDevice.latitude = rtkDescription.getLatitude();
                                            rtkDevice.fixMode = rtkDescription.getFixMode();
                                            rtkDevice.collectType = rtkDescription.getCollectType();
                                            rtkDevice.battery = rtkDescription.getBattery();
                                            rtkDevice.altitude = rtkDescription.getAltitude();
                                            String rtkSn = ByteConverter.toHexString(rtkDescription.getSn(), 0, rtkDescription.getSnLength(), "");
                                            Intrinsics.checkNotNullExpressionValue(rtkSn, "HexString.valueOf(rtkDes\u2026Description.snLength, \"\")");
                                            rtkDevice.setSn(rtkSn);
                                            // Marked online because it has just answered the
                                            // search.
                                            rtkDevice.isOnLine = true;
                                            Device2 selectRtk = DeviceSelection.selectedDevice;
                                            // Only list the station while an RTK device with another serial number is selected
                                            if (selectRtk != null && selectRtk.getDeviceType() == 8
                                                    && !Intrinsics.areEqual(selectRtk.getSn(), rtkDevice.sn)) {
                                                StationConnectFragment.DevicesAdapter adapter = stationFragment.devicesAdapter;
                                                if (adapter == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("devicesAdapter");
                                                    throw null;
                                                }
                                                Device devRef = new Device(Device.Type.RTK_MESH.getType(), rtkDevice);
                                                // The item is inserted at index 0 and the
                                                // notification names the same single position. This
                                                // lets the RecyclerView animate only the new row,
                                                // and the two indexes must stay in step.
                                                adapter.items.add(0, devRef);
                                                adapter.notifyItemRangeInserted(0, 1);
                                                LabelOverlay overlay = stationFragment.stationOverlay;
                                                if (overlay != null) {
                                                    Intrinsics.checkNotNullParameter(rtkDevice, "rtkDevice");
                                                    // The overlay holds the same RtkDevice object as the
                                                    // list entry, and the map is redrawn so the new
                                                    // tower appears.
                                                    overlay.towers.add(rtkDevice);
                                                    overlay.map.redraw();
                                                } else {
                                                    // At this point the list row has already been added.
                                                    // An uninitialised overlay throws here, after the
                                                    // list has changed.
                                                    Intrinsics.throwUninitializedPropertyAccessException("stationOverlay");
                                                    throw null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onBatch(List<byte[]> packetList) {
                        Intrinsics.checkNotNullParameter(packetList, "bufferList");
                        KitFragment kitFragment = fragment;
                        int defaultValue = StationConnectFragment.DEFAULT_VALUE;
                        kitFragment.getKit().runOnUi(new Runnable() {
                            @Override
                            public final void run() {
                                BGARefreshLayout layout = fragment.refreshLayout;
                                if (layout != null) {
                                    layout.endRefreshing();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("refreshVg");
                                throw null;
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Catches failures while the request is built and the await call runs. Work posted to
            // the UI thread is handled separately.
            e.printStackTrace();
        }
    }

    public DeviceSearchRunnable(StationConnectFragment fragment) {
        this.fragment = fragment;
    }
}
