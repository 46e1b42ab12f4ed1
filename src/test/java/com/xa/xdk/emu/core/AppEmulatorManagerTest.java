package com.xa.xdk.emu.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.config2.DebugFlags;
import app.config3.ConfigStore;
import app.link.emu.EmuEndPoint;
import app.link.emu.EmuLink;
import app.link.emu.EmuLinkOption;
import app.net.session.ByteQueue;
import app.protocol.fc.Command;
import app.protocol.network.SocketConfig;
import app.rpc.RpcRequest;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.dls.model.DescriptionFactory;
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRouteConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetWayPointData;
import com.ralranix.agri.operation.session.protocol.fc.model.WayPointResult;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With USE_EMULATOR on, the emulator starts as the operation home starts it, and the app's EmuLink
 * finds an emulated UAV on loopback, reads its flight data and gets an uploaded route back.
 * (The app's WiFiSession is not in the build yet: the frames are the app's codec's, framed here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppEmulatorManagerTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final LinkedBlockingQueue<XLinkHSMessagePack> replies = new LinkedBlockingQueue<>();
    private EmuLink link;

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void startTheAppsWay() throws Exception {
        ConfigStore.instance.setBoolean("USE_EMULATOR", true);
        if (DebugFlags.isEmulatorEnabled()) {
            AppEmulatorManager.INSTANCE.initialize(RuntimeEnvironment.getApplication());
            AppEmulatorManager.INSTANCE.startServer();
            AppEmulatorManager.INSTANCE.connectSever();
        }
        await(() -> AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running
                && AppEmulatorManager.INSTANCE.getDebugServer().running && AppEmulatorManager.INSTANCE.getClientLink().open);

        EmuLinkOption option = new EmuLinkOption();
        option.local = new EmuEndPoint(InetAddress.getByName("127.0.0.1"), 0);
        option.remote = new EmuEndPoint(InetAddress.getByName("127.0.0.1"), 6700);
        link = new EmuLink(option);
        // one XLinkHS frame: 4 header bytes, the size (payload + CRC) at 2, the payload at 44
        link.channel = queue -> {
            byte[] frame = new byte[4];
            for (int i = 0; i < 4; i++) frame[i] = ((ByteQueue) queue).take();
            frame = Arrays.copyOf(frame, 44 + ((frame[2] & 0xff) | (frame[3] & 0xff) << 8));
            for (int i = 4; i < frame.length; i++) frame[i] = ((ByteQueue) queue).take();
            return XLinkHSMessagePack.Companion.parse(frame);
        };
        link.listener = (packet, from) -> replies.add((XLinkHSMessagePack) packet);
        link.open();
    }

    @After
    public void release() throws Exception {
        link.close();
        AppEmulatorManager.INSTANCE.release();
        await(() -> !AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running);
    }

    private void send(byte[] payload) {
        XLinkHSMessagePack pack = new XLinkHSMessagePack();
        pack.setAddress(XP2020.getPayload());
        pack.setPayload(payload);
        link.send(pack);
    }

    /** Sends the command to the XP2020 and returns the data of its reply (late find replies are skipped). */
    private byte[] call(Command<?> command) throws InterruptedException {
        DLSMessagePack dls = new DLSMessagePack();
        dls.setType(2);
        dls.setPriority(4);
        dls.setPayload(command.getBuffer());
        replies.clear();
        send(dls.getBuffer());
        for (XLinkHSMessagePack reply; (reply = replies.poll(3, TimeUnit.SECONDS)) != null; ) {
            byte[] payload = reply.getPayload();
            if (payload.length >= 22 && payload[0] == 0x4C && payload[1] == 0x44) {
                assertArrayEquals(XP2020.getPayload(), reply.getAddress());
                DLSMessagePack replyDls = new DLSMessagePack();
                replyDls.setBuffer(payload);
                byte[] fc = replyDls.getPayload();
                assertEquals(command.getBuffer()[0], fc[0]);
                return Arrays.copyOfRange(fc, 2, fc.length);
            }
        }
        throw new AssertionError("no reply to " + Arrays.toString(command.getBuffer()));
    }

    @Test
    public void sessionFindsTheUavReadsFlightDataAndGetsTheRouteBack() throws Exception {
        send(new DLSFindPack().getBuffer());
        PSeriesDescription found = null;
        for (XLinkHSMessagePack reply; found == null && (reply = replies.poll(3, TimeUnit.SECONDS)) != null; ) {
            byte[] payload = reply.getPayload();
            if (payload.length < 12 || payload[0] != 0x48 || payload[1] != 0x53) continue;
            DLSFindPack find = new DLSFindPack();
            find.setBuffer(payload);
            if (Arrays.equals(XP2020.getPayload(), find.getIpAddress())) {
                found = (PSeriesDescription) DescriptionFactory.Companion.create(find.getDeviceType(), find.getDescription());
            }
        }
        assertNotNull(found);
        assertEquals("771100000001", found.getSn());

        // the emulator panel's RPC moves the UAV; flight data (0x04) then carries the position
        RpcRequest rpc = new RpcRequest();
        rpc.target = XP2020.toString();
        rpc.method = "uav_set_position";
        rpc.params.put("latitude", "-15.7801");
        rpc.params.put("longitude", "-47.9292");
        rpc.params.put("altitude", "30");
        AppEmulatorManager.INSTANCE.sendRpc(JsonUtils.getGson().toJson(rpc));
        FCDataResult data = new FCDataResult();
        for (int i = 0; i < 50 && Math.abs(data.Latitude * 1e-7 + 15.7801) > 1e-6; i++) {
            Thread.sleep(50);
            data = CommandManager.INSTANCE.getFcCommand().getFcData().onResult(call(CommandManager.INSTANCE.getFcCommand().getFcData()));
        }
        assertEquals(-15.7801, data.Latitude * 1e-7, 1e-6);
        assertEquals(-47.9292, data.Longitude * 1e-7, 1e-6);

        // route upload: the route config (0x08), the point (0x0b), then the point read back (0x0a)
        SetRouteConfigData config = new SetRouteConfigData();
        config.waypointNumber = 2;
        assertEquals(1, call(CommandManager.INSTANCE.getFcCommand().setRouteConfig(config))[0]);
        SetWayPointData point = new SetWayPointData(1).setIndex(1).setLatitude(-15.7801234).setLongitude(-47.9292345)
                .setHeight(12.5).setSpeed(5.5).setType(1).setHeadType(2).setHeightType(1);
        assertEquals(1, call(CommandManager.INSTANCE.getFcCommand().setWayPoint(point))[0]);
        Command<WayPointResult> read = CommandManager.INSTANCE.getFcCommand().getWayPoint(1);
        WayPointResult stored = read.onResult(call(read));
        assertEquals((int) (-15.7801234 * 1e7), stored.latitude);
        assertEquals((int) (-47.9292345 * 1e7), stored.longitude);
        assertEquals(125, stored.height);
        assertEquals(55, stored.speed);
        assertEquals(1, stored.type);
        assertEquals(2, stored.headType);
        assertEquals(1, stored.heightType);
    }
}
