package com.xa.xdk.emu.device.uav.xp.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.fc.model.SetTapAndGoToFCData;
import com.ralranix.agri.operation.session.protocol.fc.model.TapAndGoResult;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import app.drone.sim.GnssHandler;
import app.emu.frame.ModuleFrame;
import app.protocol.network.SocketConfig;
import app.rover.buffer.ByteReader;

/** The emulated flight controller answers FC commands in XLinkHS/DLS frames, as the app's session sends them. */
public class FCModuleTest {
    private static final byte[] ADDRESS = {2, 99, 99, 10};
    private final List<byte[]> sent = new ArrayList<>();
    private FCModule fc;
    private GnssHandler gnss;

    @Before
    public void setUp() {
        fc = new FCModule(() -> (buffer, endPoint) -> sent.add(buffer));
        gnss = new GnssHandler(fc);
        fc.modules.add(gnss);
    }

    /** Sends [command id, 9] + data (an FC command, no module) and returns the reply's command bytes. */
    private byte[] command(int id, byte[] data) throws Exception {
        ModuleFrame frame = new ModuleFrame();
        frame.moduleId = id;
        frame.commandId = 9;
        frame.setPayload(data);
        DLSMessagePack dls = new DLSMessagePack();
        dls.setType(2);
        dls.setPayload(frame.getBuffer());
        XLinkHSMessagePack pack = new XLinkHSMessagePack();
        pack.setAddress(ADDRESS);
        pack.setPayload(dls.getBuffer());
        sent.clear();
        fc.receive(pack.getBuffer(), new SocketConfig(ADDRESS));
        assertEquals(1, sent.size());
        XLinkHSMessagePack reply = XLinkHSMessagePack.Companion.parse(sent.get(0));
        assertArrayEquals(ADDRESS, reply.getAddress());
        DLSMessagePack replyDls = new DLSMessagePack();
        replyDls.setBuffer(reply.getPayload());
        assertEquals(2, replyDls.getType());
        byte[] fcBytes = replyDls.getPayload();
        assertEquals(id, fcBytes[0]);
        assertEquals(9, fcBytes[1]);
        return Arrays.copyOfRange(fcBytes, 2, fcBytes.length);
    }

    @Test
    public void flightDataCarriesTheGnssPositionAndAltitude() throws Exception {
        gnss.latitude = 23.25;
        gnss.longitude = 113.5;
        fc.altitude = 5.5;
        fc.flightMode = 2; // in the air: the height is reported
        byte[] data = command(0x04, new byte[0]);
        assertEquals(48, data.length);
        ByteReader reader = new ByteReader(data);
        reader.advance(24);
        assertEquals(1135000000, reader.readInt());
        assertEquals(232500000, reader.readInt());
        assertEquals(550, reader.readInt());
    }

    @Test
    public void waypointIsReadBackAsStored() throws Exception {
        byte[] config = new byte[20];
        config[16] = 2;
        assertEquals(1, command(0x08, config)[0]);
        ByteReader point = new ByteReader(17)
                .writeUnsignedByte(1).writeInt(1131234567).writeInt(231234567).writeShort(125)
                .writeUnsignedByte(55).writeUnsignedByte(1).writeUnsignedByte(2);
        assertEquals(1, command(0x0b, point.buffer())[0]);
        byte[] stored = command(0x0a, new byte[]{1, 0});
        ByteReader reader = new ByteReader(stored);
        assertEquals(1131234567, reader.readInt());
        assertEquals(231234567, reader.readInt());
        assertEquals(125, reader.readShort());
        assertEquals(55, reader.readUnsignedByte());
        assertEquals(1, reader.readUnsignedByte());
        assertEquals(2, reader.readUnsignedByte());
    }

    @Test
    public void tapAndGoTargetIsReadBackAsSent() throws Exception {
        SetTapAndGoToFCData target = new SetTapAndGoToFCData().setLongitude(1131234567).setLatitude(231234567).setHeight(80);
        assertEquals(1, command(0x1a, target.getBuffer())[0]);
        TapAndGoResult result = CommandManager.INSTANCE.getFcCommand().getTapAndGoResult().onResult(command(0x1b, new byte[0]));
        assertEquals(1131234567, result.Longitude);
        assertEquals(231234567, result.Latitude);
        assertEquals(80, result.Height);
    }
}
