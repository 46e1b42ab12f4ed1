package com.xa.xdk.emu.device.rover.module;

import static org.junit.Assert.assertEquals;

import app.emu.frame.ModuleFrame;
import app.protocol.fc.Command;
import app.protocol.network.SocketConfig;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.rover.model.WP;
import com.ralranix.agri.operation.session.protocol.rover.model.WPInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.WPTaskInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.WPTaskReply;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The emulated vehicle's drive controller (R150) takes a UGV route upload (67) as the app sends it. */
public class MCModuleTest {
    private static final byte[] ADDRESS = {15, 10, 10, 10};
    private final List<byte[]> sent = new ArrayList<>();
    private final MCModule mc = new MCModule(() -> (buffer, endPoint) -> sent.add(buffer));

    private WPTaskReply call(Command<WPTaskReply> command) throws Exception {
        DLSMessagePack dls = new DLSMessagePack();
        dls.setType(2);
        dls.setPayload(command.getBuffer());
        XLinkHSMessagePack pack = new XLinkHSMessagePack();
        pack.setAddress(ADDRESS);
        pack.setPayload(dls.getBuffer());
        sent.clear();
        mc.receive(pack.getBuffer(), new SocketConfig(ADDRESS));
        assertEquals(1, sent.size());
        DLSMessagePack reply = new DLSMessagePack();
        reply.setBuffer(XLinkHSMessagePack.Companion.parse(sent.get(0)).getPayload());
        ModuleFrame frame = new ModuleFrame();
        frame.setBuffer(reply.getPayload());
        assertEquals(67, frame.moduleId);
        return command.onResult(frame.payload);
    }

    private static WP point(int index, int longitude, int latitude) {
        WP wp = new WP();
        wp.setIndex(index);
        wp.setLongitude(longitude);
        wp.setLatitude(latitude);
        wp.setSpeed(15);
        return wp;
    }

    @Test
    public void routeConfigAndWaypointsAreAcceptedAndKeptAsSent() throws Exception {
        WPTaskInfo info = new WPTaskInfo();
        info.getHead().setID(7);
        info.getHead().setMode(1);
        info.setWpNum(2);
        assertEquals(0, call(CommandManager.INSTANCE.getRoverCommand().sendWpTaskInfo(info)).getResult());

        WPInfo points = new WPInfo();
        points.getHead().setID(7);
        points.getHead().setMode(1);
        points.setNum(2);
        points.setWPs(new ArrayList<>(Arrays.asList(point(0, 1131000000, 231000000), point(1, 1132000000, 232000000))));
        assertEquals(0, call(CommandManager.INSTANCE.getRoverCommand().sendWpInfo(points)).getResult());

        assertEquals(113.2, mc.task.route.waypoints[1].longitude, 1e-7);
        assertEquals(23.2, mc.task.route.waypoints[1].latitude, 1e-7);
        assertEquals(1.5, mc.task.route.waypoints[1].speed, 1e-7);
    }
}
