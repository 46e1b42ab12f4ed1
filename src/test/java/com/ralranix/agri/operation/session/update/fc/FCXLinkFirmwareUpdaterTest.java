package com.ralranix.agri.operation.session.update.fc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.link.emu.EmuEndPoint;
import app.link.emu.EmuLink;
import app.link.emu.EmuLinkOption;
import app.protocol.network.SocketConfig;
import app.rc.session.WiFiSession;

import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import session.transfer.ProgressListener;
import session.transfer.TransferStats;

/**
 * The XLink updater switches the radio module's registers, puts the device into its boot loader and
 * sends the file in 0x5A boot frames to a device on loopback, through WiFiSession and EmuLink.
 */
@RunWith(RobolectricTestRunner.class)
public class FCXLinkFirmwareUpdaterTest {
    private final SocketConfig fc = new SocketConfig("10.0.0.2");
    private DatagramSocket device;
    private WiFiSession session;
    private Thread deviceThread;
    /** Register writes as "address:columns:save:payload", boot commands by id, and the file as received. */
    private final List<String> registerWrites = new ArrayList<>();
    private final List<Integer> bootCommands = new ArrayList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Integer> progress = new ArrayList<>();
    private int endCode = Integer.MIN_VALUE;
    private Throwable endError;

    @Before
    public void open() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        device = new DatagramSocket(0, loopback);
        EmuLinkOption option = new EmuLinkOption();
        option.local = new EmuEndPoint(loopback, 0);
        option.remote = new EmuEndPoint(loopback, device.getLocalPort());
        session = new WiFiSession(new EmuLink(option), new WiFiSession.SessionOption());
        session.initialize();
        deviceThread = new Thread(this::answer);
        deviceThread.start();
    }

    @After
    public void close() throws Exception {
        session.close();
        device.close();
        deviceThread.join();
    }

    /**
     * The radio module acknowledges register writes (0x81) and the notice (type 128). After "RY" in the mode
     * register the boot loader announces itself (241) every 200 ms until the first boot frame comes, and then
     * acknowledges each boot frame with 1.
     */
    private void answer() {
        byte[] buffer = new byte[4096];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                device.receive(packet);
            } catch (Exception e) {
                return;
            }
            byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
            byte[] reply;
            if ((frame[0] & 0xff) == 0x81) {
                int columns = (frame[2] & 0xff) | (frame[3] & 0xff) << 8;
                int address = (frame[4] & 0xff) | (frame[5] & 0xff) << 8;
                registerWrites.add(address + ":" + columns + ":" + frame[1] + ":" + Arrays.toString(Arrays.copyOfRange(frame, 8, frame.length)));
                reply = Arrays.copyOf(frame, 8);
                if (address == 16 && columns == 2) {
                    announce(packet.getSocketAddress());
                }
            } else {
                byte[] payload = Arrays.copyOfRange(frame, 44, frame.length - 2);
                XLinkHSMessagePack xlink = new XLinkHSMessagePack();
                xlink.setAddress(fc.getPayload());
                if (payload.length > 6 && (payload[0] & 0xff) == 0x5A) {
                    int command = payload[6] & 0xff;
                    booted = true;
                    bootCommands.add(command);
                    if (command == 242) {
                        received.write(payload, 8, payload.length - 8);
                    }
                    xlink.setPayload(bootReply(command));
                } else {
                    xlink.setAckFlag(3);
                    xlink.setPayload(new byte[] {(byte) 130, 1});
                }
                reply = xlink.getBuffer();
            }
            try {
                device.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (Exception e) {
                return;
            }
        }
    }

    private volatile boolean booted;

    private static byte[] bootReply(int command) {
        return new byte[] {0x5A, 0, 1, 0, 0, 0, (byte) command, 1};
    }

    private void announce(java.net.SocketAddress app) {
        new Thread(() -> {
            while (!booted && !device.isClosed()) {
                try {
                    Thread.sleep(200);
                    XLinkHSMessagePack xlink = new XLinkHSMessagePack();
                    xlink.setAddress(fc.getPayload());
                    xlink.setPayload(bootReply(241));
                    byte[] bytes = xlink.getBuffer();
                    device.send(new DatagramPacket(bytes, bytes.length, app));
                } catch (Exception e) {
                    return;
                }
            }
        }).start();
    }

    @Test
    public void entersTheBootLoaderThenSendsTheFileInPackagesAndReportsProgress() throws Exception {
        byte[] data = new byte[600];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 3);
        }
        File source = File.createTempFile("fcxlink", ".bin");
        Files.write(source.toPath(), data);

        new FCXLinkFirmwareUpdater(session, fc, source, new ProgressListener() {
            @Override
            public void onError(int code, Throwable error) {
                endCode = code;
                endError = error;
            }

            @Override
            public void onProgress(TransferStats stats) {
                progress.add(stats.percent());
            }
        }).start();

        assertNull(endError);
        assertEquals(200, endCode);
        // local config (mode register 16), the device's address into the config's address field (4, saved),
        // then "RY" into the mode register
        assertEquals(Arrays.asList("16:4:0:[]", "4:4:1:" + Arrays.toString(fc.getPayload()), "16:2:0:[82, 89]"), registerWrites);
        // once the boot loader has announced itself: the file size, then three packages
        assertEquals(Arrays.asList(241, 242, 242, 242), bootCommands);
        assertArrayEquals(data, received.toByteArray());
        assertEquals(Arrays.asList(42, 85, 100), progress);
    }
}
