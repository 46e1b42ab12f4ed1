package com.ralranix.agri.operation.session.update.fc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.link.emu.LoopbackDevice;
import app.protocol.network.SocketConfig;

import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
 * The XLink updaters switch the radio module's registers, put the device into its boot loader and
 * send the file in 0x5A boot frames to a device on loopback, through WiFiSession and EmuLink.
 */
@RunWith(RobolectricTestRunner.class)
public class FCXLinkFirmwareUpdaterTest {
    private final SocketConfig fc = new SocketConfig("10.0.0.2");
    private LoopbackDevice device;
    /** Register writes as "address:columns:save:payload", boot commands by id, and the file as received. */
    private final List<String> registerWrites = new ArrayList<>();
    private final List<Integer> bootCommands = new ArrayList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Integer> progress = new ArrayList<>();
    private int endCode = Integer.MIN_VALUE;
    private Throwable endError;
    private volatile boolean booted;

    @Before
    public void open() throws Exception {
        device = new LoopbackDevice(this::answer);
    }

    @After
    public void close() throws Exception {
        device.close();
    }

    /**
     * The radio module acknowledges register writes (0x81) and the notice (type 128). After "RY" in the mode
     * register the boot loader announces itself (241) every 200 ms until the first boot frame comes, and then
     * acknowledges each boot frame with 1.
     */
    private byte[] answer(byte[] frame) {
        if ((frame[0] & 0xff) == 0x81) {
            int columns = (frame[2] & 0xff) | (frame[3] & 0xff) << 8;
            int address = (frame[4] & 0xff) | (frame[5] & 0xff) << 8;
            registerWrites.add(address + ":" + columns + ":" + frame[1] + ":" + Arrays.toString(Arrays.copyOfRange(frame, 8, frame.length)));
            if (address == 16 && columns == 2) {
                new Thread(this::announce).start();
            }
            return Arrays.copyOf(frame, 8);
        }
        byte[] payload = Arrays.copyOfRange(frame, 44, frame.length - 2);
        if (payload.length > 6 && (payload[0] & 0xff) == 0x5A) {
            int command = payload[6] & 0xff;
            booted = true;
            bootCommands.add(command);
            if (command == 242) {
                received.write(payload, 8, payload.length - 8);
            }
            return boot(command);
        }
        XLinkHSMessagePack xlink = new XLinkHSMessagePack();
        xlink.setAddress(fc.getPayload());
        xlink.setAckFlag(3);
        xlink.setPayload(new byte[] {(byte) 130, 1});
        return xlink.getBuffer();
    }

    private byte[] boot(int command) {
        XLinkHSMessagePack xlink = new XLinkHSMessagePack();
        xlink.setAddress(fc.getPayload());
        xlink.setPayload(new byte[] {0x5A, 0, 1, 0, 0, 0, (byte) command, 1});
        return xlink.getBuffer();
    }

    private void announce() {
        while (!booted && !device.isClosed()) {
            try {
                Thread.sleep(200);
                device.send(boot(241));
            } catch (Exception e) {
                return;
            }
        }
    }

    private final byte[] data = new byte[600];
    private final ProgressListener listener = new ProgressListener() {
        @Override
        public void onError(int code, Throwable error) {
            endCode = code;
            endError = error;
        }

        @Override
        public void onProgress(TransferStats stats) {
            progress.add(stats.percent());
        }
    };

    private File source() throws Exception {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 3);
        }
        File source = File.createTempFile("xlinkfw", ".bin");
        Files.write(source.toPath(), data);
        return source;
    }

    /** Once the boot loader has announced itself: the file size, then three packages, each reported. */
    private void assertSentInBootFrames() {
        assertNull(endError);
        assertEquals(200, endCode);
        assertEquals(Arrays.asList(241, 242, 242, 242), bootCommands);
        assertArrayEquals(data, received.toByteArray());
        assertEquals(Arrays.asList(42, 85, 100), progress);
    }

    @Test
    public void fcUpdaterSetsTheDeviceAddressEntersTheBootLoaderAndSendsTheFile() throws Exception {
        new FCXLinkFirmwareUpdater(device.session, fc, source(), listener).start();

        // local config (mode register 16), the device's address into the config's address field (4, saved),
        // then "RY" into the mode register
        assertEquals(Arrays.asList("16:4:0:[]", "4:4:1:" + Arrays.toString(fc.getPayload()), "16:2:0:[82, 89]"), registerWrites);
        assertSentInBootFrames();
    }

    @Test
    public void rcAndWgUpdatersSwitchTheModeRegisterToRxAndSendTheFile() throws Exception {
        new com.ralranix.agri.operation.session.update.rc.RCXLinkFirmwareUpdater(device.session, source(), listener).start();
        assertEquals(Arrays.asList("16:4:0:[]", "16:2:0:[82, 88]"), registerWrites);
        assertSentInBootFrames();

        registerWrites.clear();
        bootCommands.clear();
        received.reset();
        progress.clear();
        booted = false;
        new com.ralranix.agri.operation.session.update.wg.WGXLinkFirmwareUpdater(device.session, source(), listener).start();
        assertEquals(Arrays.asList("16:4:0:[]", "16:2:0:[82, 88]"), registerWrites);
        assertSentInBootFrames();
    }
}
