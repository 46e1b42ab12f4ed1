package com.xa.xdk.emu.device.rc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

import app.emu.message.SequencedMessage;
import app.rover.buffer.Crc;
import device.link.Device2;
import device.link.Session;
import device.link.UdpLink;

/** The emulated RC answers a status request (0x20) that reaches the hub on loopback. */
public class EmulatorRcACS2Test {

    @Test
    public void statusRequestGetsVersionAndKeysInARcFrame() throws Exception {
        Session hub = new Session();
        EmulatorRcACS2 rc = new EmulatorRcACS2(hub, new Device2.Profile(0));
        rc.setDeviceId(new byte[]{1, 2, 3, 4});
        rc.getKeys()[0] = 0x11223344L;
        hub.addDevice(rc);
        UdpLink.LinkOptions options = new UdpLink.LinkOptions();
        options.port = 0;
        hub.open2(options);
        DatagramSocket app = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        app.setSoTimeout(3000);
        try {
            SequencedMessage request = new SequencedMessage();
            request.seq = 7;
            request.type = 1;
            request.body = new byte[]{0x20};
            XLinkHSMessagePack pack = new XLinkHSMessagePack();
            pack.setAddress(new byte[]{0, 0, 0, 10});
            pack.setAckFlag(2);
            pack.setPayload(request.getBuffer());
            byte[] frame = pack.getBuffer();
            app.send(new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"), hub.udpLink.socket.getLocalPort()));

            DatagramPacket packet = new DatagramPacket(new byte[512], 512);
            app.receive(packet);
            XLinkHSMessagePack reply = XLinkHSMessagePack.Companion.parse(Arrays.copyOf(packet.getData(), packet.getLength()));
            assertArrayEquals(new byte[]{0, 0, 0, 10}, reply.getAddress());
            byte[] message = reply.getPayload();
            byte[] body = {0x20, 0, 0, 0, 0, 0, 5, 3, 0, 0, 0, 0, 0, 1, 2, 3, 4, 0x44, 0x33, 0x22, 0x11, 0, 0, 0, 0};
            assertArrayEquals(new byte[]{'C', 'R', 25, 0, 7, 1}, Arrays.copyOf(message, 6));
            byte[] crcInput = new byte[body.length + 2];
            crcInput[0] = 7;
            crcInput[1] = 1;
            System.arraycopy(body, 0, crcInput, 2, body.length);
            assertArrayEquals(Crc.crc16(crcInput, 0, crcInput.length), Arrays.copyOfRange(message, 6, 8));
            assertArrayEquals(body, Arrays.copyOfRange(message, 8, message.length));
            assertEquals(8 + body.length, message.length);
        } finally {
            app.close();
            hub.close2();
        }
    }
}
