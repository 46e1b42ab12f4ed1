/*
 * Simulates a spraying module that keeps spray settings and a break-point log and sends them back
 * in fixed binary layouts. handle masks the module id to seven bits and dispatches on it, and ids
 * it does not list get no reply. Control state 5 starts a TimeoutTask thread that counts seconds
 * into the shared SprayWorker. Command 0x26 reports that count, and state 0 stops the task. On an
 * MCModule host, commands 0x21 and 0x26 go unanswered here.
 */
package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import java.util.Arrays;

import app.session.core.Addressable;
import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.util.ByteBuffer2;
import app.version.Version;
import app.util.ByteConverter;

/**
 * 播撒模块
 */
public final class SprayModule extends MessageHandler {

      /**
     * 播撒计时状态
     */
    public static final class SprayWorker {
        /**
         * The TimeoutTask thread writes these fields and the handler reads them. ticks stops at 6,
         * and either side may clear running to end the loop.
         */
        public int ticks;
        public boolean running;
        public Thread thread;
    }

    public SprayModule(ModuleHost controller) {
        super(controller);

        final byte[] buffer = new byte[12];
        // The address is twelve bytes, all zero except a leading 0x0A, as a hex string.
        buffer[0] = 0x0A;
        setName("spray");
        setHexAddress(ByteConverter.toHexString(buffer, 0, buffer.length, ""));
        kind = 10;
        deadline = Version.parseCode("10.0.0");
        startTime = Version.parseCode("10.0.0");
        // reset sets only sprayLimit; the other settings keep their field initialisers, such as
        // delay 3000.
        reset();
    }

    public int sprayState;
    public int sprayAngle;
    public int sprayTilt;
    public int sprayLimit;
    public int[] sectorA = new int[4];
    public int[] sectorB = new int[4];
    public int[] sectorC = new int[4];
    public int[] sectorD = new int[4];
    public double density;
    public int sequence;
    public byte[] flagsA = new byte[4];
    public byte[] flagsB = new byte[4];
    public int delay = 3000;
    /** Locate blinks asked for (command 0x2F, whose id is a guess: see SprayControl). */
    public int twinkles;

    public final float coefficient = 0.1f;
    /**
     * Command 0x20 sends these four factors in this order, then coefficient.
     */
    public final float[] coefficients = new float[] { 0.0049f, 0.0052f, 0.00216f, 0.00457f };
    public final SprayLog log = new SprayLog();
    public final SprayWorker worker = new SprayWorker();

    @Override
    public void reset() {
        sprayLimit = 3000;
    }

    @Override
    public void handle(final ModuleFrame request, final Addressable endpoint) throws LinkException {
        int cmdId = request.moduleId & 0x7F;
        switch (cmdId) {
            case 0x20:
                // 获取播撒参数
                final ByteBuffer2 bc = new ByteBuffer2(72);
                // The reply holds the angle byte, the tilt byte, delay as an unsigned short, then
                // five floats.
                bc.writeRawByte(sprayAngle);
                bc.writeRawByte(sprayTilt);
                bc.writeUnsignedShort(delay);
                for (int i = 0; i <= 3; i++) {
                    bc.writeFloat(coefficients[i]);
                }
                bc.writeFloat(coefficient);
                respondData(this, request, endpoint, bc.data);
                break;
            case 0x21:
                // on the drive controller command 33 is the fog cannon's (its spray mode and configs), which CannonModule answers
                if (host instanceof com.xa.xdk.emu.device.rover.module.MCModule) break;
                final byte[] payload = request.payload;
                sprayAngle = payload[0] & 0xFF;
                sprayTilt = payload[1] & 0xFF;
                // The payload needs at least four bytes. delay is little-endian in bytes 2 and 3,
                // so 0xB8, 0x0B gives 0x0BB8 = 3000.
                delay = (payload[3] & 0xFF) << 8 | (payload[2] & 0xFF);
                System.out.println("delay: " + delay);
                respondSuccess(this, request, endpoint);
                break;

            case 0x23:
                sprayState = request.payload[0] & 0xFF;
                // Only states 5 and 0 touch the worker; any other state is just stored and
                // acknowledged. Each state 5 builds a new thread on the same worker.
                if (sprayState == 5) {
                    worker.running = true;
                    worker.thread = new Thread(new TimeoutTask(worker));
                    worker.thread.start();
                } else if (sprayState == 0) {
                    worker.running = false;
                    if (worker.thread != null) {
                        // The interrupt wakes the task from its sleep, which ends run at once
                        // instead of after the current second.
                        worker.thread.interrupt();
                    }
                }
                respondSuccess(this, request, endpoint);
                break;

            case 0x24:
                respondSuccess(this, request, endpoint);
                break;

            case 0x25:
                final ByteBuffer2 bc2 = new ByteBuffer2(72);
                // density is truncated toward zero. After three zero shorts come the sectors A to
                // D (four shorts each) and the limit. Then tilt comes before angle, the reverse of
                // command 0x20, followed by the constant 245, two zero ints, state, two skipped
                // bytes, both sequence counters, three zeros and the two flag sets.
                bc2.writeUnsignedShort((int) density);
                bc2.writeUnsignedShort((int) 0);
                bc2.writeUnsignedShort(0);
                bc2.writeUnsignedShort(0);

                for (int i = 0; i <= 3; i++) {
                    bc2.writeUnsignedShort(sectorA[i]);
                }
                for (int i = 0; i <= 3; i++) {
                    bc2.writeUnsignedShort(sectorB[i]);
                }
                for (int i = 0; i <= 3; i++) {
                    bc2.writeUnsignedShort(sectorC[i]);
                }
                for (int i = 0; i <= 3; i++) {
                    bc2.writeUnsignedShort(sectorD[i]);
                }

                bc2.writeUnsignedShort(sprayLimit);
                bc2.writeRawByte(sprayTilt);
                bc2.writeRawByte(sprayAngle);
                bc2.writeUnsignedInt(245L);
                bc2.writeUnsignedInt(0L);
                bc2.writeUnsignedInt(0L);
                bc2.writeRawByte(sprayState);
                bc2.skip(2);
                bc2.writeRawByte(sequence);
                bc2.writeRawByte(log.sequence);
                bc2.writeRawByte(0);
                bc2.writeRawByte(0);
                bc2.writeRawByte(0);

                for (int i = 0; i <= 3; i++) {
                    bc2.writeRawByte(flagsA[i]);
                }

                for (int i = 0; i <= 3; i++) {
                    bc2.writeRawByte(flagsB[i]);
                }

                respondData(this, request, endpoint, bc2.data);
                break;

            case 0x26:
                // on the drive controller the spray status (38) is the fog cannon's, which SprayDevice answers
                if (host instanceof com.xa.xdk.emu.device.rover.module.MCModule) break;
                byte[] bb = new byte[28];
                // ticks reads 1 just after state 5 and rises once a second. It stays at 6 after
                // the task ends, and the other 27 bytes remain zero.
                bb[0] = (byte) worker.ticks;
                respondData(this, request, endpoint, bb);
                break;

            case 0x27:
                // Calibration data, 48 bytes: status, 3 padding, the flowmeter and pump factors,
                // counts, flows and errors, then time and expiry. The status is 2 (done) once
                // control mode 6 (calibration) is set, else 0 (idle).
                final ByteBuffer2 bc4 = new ByteBuffer2(48);
                bc4.writeRawByte(sprayState == 6 ? 2 : 0);
                bc4.skip(3);
                // The same coefficient lands at byte offsets 4 and 20. The status is at 0, padding
                // at 1 to 3, the float at 4 to 7, and the twelve skipped bytes at 8 to 19.
                bc4.writeFloat(coefficient);
                bc4.skip(12);
                bc4.writeFloat(coefficient);
                respondData(this, request, endpoint, bc4.data);
                break;

            case 0x29:
                final ByteBuffer2 bc3 = new ByteBuffer2(40);
                // The 16, 4 and 4 log bytes, cellX, cellY, 2 skipped bytes and three ints add up
                // to 40 bytes, the buffer size.
                bc3.writeBytes(log.payload);
                bc3.writeBytes(log.headers);
                bc3.writeBytes(log.footers);
                bc3.writeRawByte(log.cellX);
                bc3.writeRawByte(log.cellY);
                bc3.skip(2);
                bc3.writeInt(log.offsetA);
                bc3.writeInt(log.offsetB);
                bc3.writeInt(log.offsetC);
                respondData(this, request, endpoint, bc3.data);
                break;

            case 0x2A:
            case 0x2D: // clearSprayError: the break point goes with the log
                // Both commands take this path. The log arrays are zeroed in place rather than
                // replaced, and the module's own sequence is cleared with the log's.
                log.sequence = 0;
                Arrays.fill(log.payload, (byte) 0);
                Arrays.fill(log.headers, (byte) 0);
                Arrays.fill(log.footers, (byte) 0);
                log.cellX = 0;
                log.cellY = 0;
                log.offsetA = 0;
                log.offsetB = 0;
                log.offsetC = 0;
                sequence = 0;
                respondSuccess(this, request, endpoint);
                break;

            case 0x2F:
                // Only the counter changes, and the reply is a plain acknowledgement.
                twinkles++;
                respondSuccess(this, request, endpoint);
                break;
        }
    }

    /**
     * The array sizes match the 40-byte layout of command 0x29.
     */
    public static final class SprayLog {
        public int sequence;
        public byte[] payload = new byte[16];
        public byte[] headers = new byte[4];
        public byte[] footers = new byte[4];
        public int cellX;
        public int cellY;
        public int offsetA;
        public int offsetB;
        public int offsetC;
    }
}
