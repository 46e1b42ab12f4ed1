package com.xa.xdk.emu.device.rc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.emu.message.SequencedMessage;
import app.rc.protocol.CommandParser;
import app.rover.buffer.Crc;
import device.link.Device2;
import device.link.Session;
import device.link.UdpLink;

/** The emulated RC answers the RC frames that reach the hub on loopback. */
public class EmulatorRcACS2Test {
    private final Session hub = new Session();
    private final EmulatorRcACS2 rc = new EmulatorRcACS2(hub, new Device2.Profile(0));
    private DatagramSocket app;

    @Before
    public void open() throws Exception {
        hub.addDevice(rc);
        UdpLink.LinkOptions options = new UdpLink.LinkOptions();
        options.port = 0;
        hub.open2(options);
        app = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        app.setSoTimeout(3000);
    }

    @After
    public void close() {
        app.close();
        hub.close2();
    }

    /** Sends an RC frame (seq 7, type 1) with the body and returns the reply's RC frame. */
    private byte[] call(byte[] body) throws Exception {
        SequencedMessage request = new SequencedMessage();
        request.seq = 7;
        request.type = 1;
        request.body = body;
        XLinkHSMessagePack pack = new XLinkHSMessagePack();
        pack.setAddress(new byte[]{0, 0, 0, 10});
        pack.setAckFlag(2);
        pack.setFlags(2); // the app's RC frames (channel 2; channel 0 is the WG RC's)
        pack.setPayload(request.getBuffer());
        byte[] frame = pack.getBuffer();
        app.send(new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"), hub.udpLink.socket.getLocalPort()));

        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
        app.receive(packet);
        XLinkHSMessagePack reply = XLinkHSMessagePack.Companion.parse(Arrays.copyOf(packet.getData(), packet.getLength()));
        assertArrayEquals(new byte[]{0, 0, 0, 10}, reply.getAddress());
        return reply.getPayload();
    }

    private byte[] call(CommandParser<?> command) throws Exception {
        byte[] body = new byte[command.getPayload().length + 1];
        body[0] = (byte) command.getErrorCode();
        System.arraycopy(command.getPayload(), 0, body, 1, command.getPayload().length);
        byte[] message = call(body);
        assertEquals(body[0], message[8]);
        return Arrays.copyOfRange(message, 9, message.length);
    }

    @Test
    public void statusRequestGetsVersionAndKeysInARcFrame() throws Exception {
        rc.setDeviceId(new byte[]{1, 2, 3, 4});
        rc.getKeys()[0] = 0x11223344L;
        byte[] message = call(new byte[]{0x20});
        byte[] body = {0x20, 0, 0, 0, 0, 0, 5, 3, 0, 0, 0, 0, 0, 1, 2, 3, 4, 0x44, 0x33, 0x22, 0x11, 0, 0, 0, 0};
        assertArrayEquals(new byte[]{'C', 'R', 25, 0, 7, 1}, Arrays.copyOf(message, 6));
        byte[] crcInput = new byte[body.length + 2];
        crcInput[0] = 7;
        crcInput[1] = 1;
        System.arraycopy(body, 0, crcInput, 2, body.length);
        assertArrayEquals(Crc.crc16(crcInput, 0, crcInput.length), Arrays.copyOfRange(message, 6, 8));
        assertArrayEquals(body, Arrays.copyOfRange(message, 8, message.length));
        assertEquals(8 + body.length, message.length);
    }

    @Test
    public void sprayOptionsSetAreReadBack() throws Exception {
        RCSprayOptions options = new RCSprayOptions();
        options.setDosage(1500);
        options.setSpan(60);
        options.setSpreadDosage(300);
        assertEquals(Boolean.TRUE, CommandManager.INSTANCE.getRcCommand().setSprayOptions(options).onResult(
                call(CommandManager.INSTANCE.getRcCommand().setSprayOptions(options))));
        CommandParser<RCSprayOptions> get = CommandManager.INSTANCE.getRcCommand().getSprayOptions();
        RCSprayOptions read = get.onResult(call(get));
        assertEquals(1500, read.getDosage());
        assertEquals(60, read.getSpan());
        assertEquals(300, read.getSpreadDosage());
    }
}
