package com.ralranix.agri.operation.session.update.fc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.link.emu.EmuEndPoint;
import app.link.emu.EmuLink;
import app.link.emu.EmuLinkOption;
import app.protocol.network.SocketConfig;
import app.rc.session.WiFiSession;

import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import com.ralranix.agri.operation.session.update.CancelledException;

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

/** The FC file updater writes a file to a flight controller on loopback, through WiFiSession and EmuLink, in FC file frames (0x30). */
@RunWith(RobolectricTestRunner.class)
public class FCFirmwareUpdaterTest {
    private final SocketConfig fc = new SocketConfig("10.0.0.2");
    private DatagramSocket device;
    private WiFiSession session;
    private Thread deviceThread;
    /** The FC file payloads ([op, ...]) the device received, in order, and the DLS timeout of each frame. */
    private final List<byte[]> fileFrames = new ArrayList<>();
    private final List<Integer> dlsTimeouts = new ArrayList<>();
    private final byte[] stored = new byte[1000];
    private final List<Integer> progress = new ArrayList<>();
    private int endCode = Integer.MIN_VALUE;
    private Throwable endError;

    @Before
    public void open() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        device = new DatagramSocket(0, loopback);
        device.setSoTimeout(0);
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

    /** A flight controller's file system for one file: opens as task 1, keeps written chunks, verifies a reopen (mode 3). */
    private void answer() {
        byte[] buffer = new byte[2048];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                device.receive(packet);
            } catch (Exception e) {
                return;
            }
            byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
            byte[] command = Arrays.copyOfRange(frame, 64, frame.length - 2);
            byte[] reply;
            if ((command[0] & 0xff) == 0x04) {
                reply = new byte[50];
            } else {
                byte[] file = Arrays.copyOfRange(command, 2, command.length);
                fileFrames.add(file);
                dlsTimeouts.add((frame[52] & 0xff) | (frame[53] & 0xff) << 8);
                int op = file[0];
                reply = new byte[12];
                reply[0] = (byte) op;
                if (op == 1 && file[2] == 3) {
                    reply[1] = 1;
                    reply[2] = 4;
                } else if (op == 1) {
                    reply[3] = 1;
                } else if (op == 3) {
                    int length = (file[4] & 0xff) | (file[5] & 0xff) << 8;
                    int address = (file[8] & 0xff) | (file[9] & 0xff) << 8;
                    System.arraycopy(file, 12, stored, address, length);
                    int sync = address + length;
                    reply[8] = (byte) sync;
                    reply[9] = (byte) (sync >> 8);
                }
            }
            DLSMessagePack dls = new DLSMessagePack();
            dls.setType(2);
            byte[] payload = new byte[reply.length + 2];
            payload[0] = command[0];
            System.arraycopy(reply, 0, payload, 2, reply.length);
            dls.setPayload(payload);
            XLinkHSMessagePack xlink = new XLinkHSMessagePack();
            xlink.setAddress(fc.getPayload());
            xlink.setPayload(dls.getBuffer());
            byte[] bytes = xlink.getBuffer();
            try {
                device.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (Exception e) {
                return;
            }
        }
    }

    private FCFirmwareUpdater updater(File source, boolean cancelAtFirstChunk) {
        FCFirmwareUpdater[] updater = new FCFirmwareUpdater[1];
        updater[0] = new FCFirmwareUpdater(session, fc, source, "fw/fc.bin", new ProgressListener() {
            @Override
            public void onError(int code, Throwable error) {
                endCode = code;
                endError = error;
            }

            @Override
            public void onProgress(TransferStats stats) {
                progress.add(stats.percent());
                if (cancelAtFirstChunk) {
                    updater[0].stop();
                }
            }
        });
        return updater[0];
    }

    private File source() throws Exception {
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        File file = File.createTempFile("fcfw", ".bin");
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void sendsTheFileInChunksAtTheirOffsetsAndReportsProgressThenDone() throws Exception {
        File source = source();
        updater(source, false).start();

        assertEquals(200, endCode);
        assertNull(endError);
        assertArrayEquals(Files.readAllBytes(source.toPath()), stored);
        // delete (the path, then its '@' twin), open, four chunks at 0, 256, 512, 768, check, the verifying open
        int[] ops = fileFrames.stream().mapToInt(f -> f[0]).toArray();
        assertArrayEquals(new int[]{8, 8, 1, 3, 3, 3, 3, 5, 1}, ops);
        for (int i = 0; i < 4; i++) {
            byte[] write = fileFrames.get(3 + i);
            assertEquals(1, write[1]);
            assertEquals(i * 256, (write[8] & 0xff) | (write[9] & 0xff) << 8);
            assertEquals(i < 3 ? 256 : 232, (write[4] & 0xff) | (write[5] & 0xff) << 8);
        }
        // the check carries the byte sum and the size
        byte[] check = fileFrames.get(7);
        long sum = 0;
        for (byte b : Files.readAllBytes(source.toPath())) {
            sum += b & 0xff;
        }
        assertEquals(sum, (check[4] & 0xff) | (check[5] & 0xff) << 8 | (check[6] & 0xff) << 16);
        assertEquals(3, fileFrames.get(8)[2]);
        assertEquals(Arrays.asList(25, 51, 76, 100), progress);
        // each file frame's DLS header carries the updater's 1000 ms timeout
        assertTrue(dlsTimeouts.stream().allMatch(t -> t == 1000));
    }

    @Test
    public void aCancelledUpdateStopsWithCancelledException() throws Exception {
        updater(source(), true).start();

        assertEquals(-2, endCode);
        assertTrue(endError instanceof CancelledException);
        assertEquals(1, progress.size());
        // one chunk, then the close of the open task and the deletes; no more chunks
        int[] ops = fileFrames.stream().mapToInt(f -> f[0]).toArray();
        assertArrayEquals(new int[]{8, 8, 1, 3, 6, 8, 8}, ops);
    }
}
