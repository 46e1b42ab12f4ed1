package com.xa.xdk.emu.device.rtk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.protocol.network.SocketConfig;
import app.rc.session.CommandMessage;
import app.util.ByteConverter;

import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack;
import com.ralranix.agri.operation.session.protocol.dls.model.DescriptionFactory;
import com.ralranix.agri.operation.session.protocol.dls.model.RTKDescription;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig;
import com.ralranix.agri.operation.session.protocol.xrtk.model.Token;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import device.link.Device2;
import rover.api.ApiFactory;
import rover.api.RoverApi;

/** The emulated RTK base station answers the connect job: find, token, device info, station config. */
public class EmulatorRtkStationTest {
    private static final SocketConfig ADDRESS = new SocketConfig("10.88.88.8");
    private final List<byte[]> sent = new ArrayList<>();
    private final EmulatorRtkStation station = new EmulatorRtkStation(() -> (buffer, endPoint) -> sent.add(buffer), new Device2.Profile(801));
    private final RoverApi api = new ApiFactory().create(RoverApi.class);

    private byte[] exchange(byte[] payload) throws Exception {
        XLinkHSMessagePack pack = new XLinkHSMessagePack();
        pack.setAddress(ADDRESS.getPayload());
        pack.setPayload(payload);
        sent.clear();
        station.onPayload(pack.getBuffer(), new SocketConfig(ADDRESS.getPayload()));
        assertEquals(1, sent.size());
        XLinkHSMessagePack reply = XLinkHSMessagePack.Companion.parse(sent.get(0));
        assertArrayEquals(ADDRESS.getPayload(), reply.getAddress());
        return reply.getPayload();
    }

    private <T> T call(CommandMessage<T> command) throws Exception {
        CommandMessage<Object> reply = new CommandMessage<>();
        reply.fromBuffer(exchange(command.getBuffer()));
        assertEquals(command.commandId, reply.commandId);
        return command.onResult(reply.data);
    }

    @Test
    public void connectFindsTheStationGetsTheTokenAndSyncs() throws Exception {
        station.profile.address = ADDRESS;
        station.profile.sn = "881100000001";
        station.profile.series = 8;
        DLSFindPack find = new DLSFindPack();
        find.setBuffer(exchange(new DLSFindPack().getBuffer()));
        assertEquals(8, find.getDeviceType());
        assertArrayEquals(ADDRESS.getPayload(), find.getIpAddress());
        RTKDescription description = (RTKDescription) DescriptionFactory.Companion.create(8, find.getDescription());
        assertEquals("881100000001", ByteConverter.toHexString(description.getSn(), 0, description.getSnLength(), ""));

        Token token = call(api.requestToken(new byte[]{0x12, 0x34, 0x56, 0x78}));
        assertEquals(1, token.result);
        assertEquals("12345678", token.token.toUpperCase());
        assertEquals("881100000001", new String(call(api.getDeviceInfo()).SN));

        StationConfig config = new StationConfig();
        config.Station_id = 4321;
        config.WorkMode = 1;
        assertEquals(Boolean.TRUE, call(api.setStationConfig(config)));
        StationConfig read = call(api.getStationConfig());
        assertEquals(4321, read.Station_id);
        assertEquals(1, read.WorkMode);
    }
}
