/*
 * Simulates a navigation radar module that answers command 0x4F frames with a parameter block, a
 * radar list or radar samples. The constructor fixes the module's identity and sets up four Radar
 * records. handle picks the reply layout from the first payload byte. Modes 2 and 3 report only
 * records whose flags have a low nibble of 1. Readings come from the seeded Random, so every run
 * repeats the same values.
 */
package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import java.util.ArrayList;
import java.util.Random;

import app.session.core.Addressable;
import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.rover.buffer.ByteReader;
import app.version.Version;
import app.util.ByteConverter;

/**
 * 导航雷达模块
 */
public final class NavModule extends MessageHandler {

    public NavModule(ModuleHost controller) {
        super(controller);

        // The 12-byte address is all zero except a leading 0x02, turned into a hex string with no
        // separator.
        final byte[] buffer = new byte[12];
        buffer[0] = 0x02;
        setName("nav");
        setHexAddress(ByteConverter.toHexString(buffer, 0, buffer.length, ""));
        kind = 2;
        deadline = Version.parseCode("3.0.0");
        startTime = Version.parseCode("3.0.0");
        radars.add(new Radar(1));
        radars.add(new Radar(2));
        radars.add(new Radar(3));
        radars.add(new Radar(4));

        // With these flags, only the third radar (id 3, flags 0x21, low nibble 1) passes the
        // filter in modes 2 and 3. Ids 1, 2 and 4 have a low nibble of 0.
        radars.get(0).flags = 0;
        radars.get(0).minValue = Version.encode(1, 1, 11);
        radars.get(0).maxValue = Version.encode(1, 1, 278);
        radars.get(2).flags = 0x21;
        radars.get(2).minValue = Version.encode(1, 1, 11);
        radars.get(2).maxValue = Version.encode(1, 1, 278);
    }

    /**
     * The fixed seed makes the mode 3 readings repeat from one run to the next.
     */
    public final Random random = new Random(3324L);
    public final ArrayList<Radar> radars = new ArrayList<>();

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        final byte[] dataIn = request.payload;
        // The top bit is masked off, so 0xCF also reaches the 0x4F branch. An empty payload or any
        // other command gets no reply.
        int cmdId = request.moduleId & 0x7F;
        if (cmdId == 0x4F && dataIn.length != 0) {
            int mode = dataIn[0] & 0xFF;
            if (mode == 0x01) {
                // 获取参数
                final byte[] buffer = new byte[9];
                buffer[0] = 0x01;
                // deadline is sent little-endian, then startTime. Each byte cast keeps only the
                // low eight bits of the shifted value.
                buffer[1] = (byte) (deadline & 0xFF);
                buffer[2] = (byte) ((0xFFFFFF00L & deadline) >> 8);
                buffer[3] = (byte) ((0xFFFF0000L & deadline) >> 16);
                buffer[4] = (byte) ((0xFF000000L & deadline) >> 24);
                buffer[5] = (byte) (startTime & 0xFF);
                buffer[6] = (byte) ((0xFFFFFF00L & startTime) >> 8);
                buffer[7] = (byte) ((0xFFFF0000L & startTime) >> 16);
                buffer[8] = (byte) ((0xFF000000L & startTime) >> 24);
                respondData(this, request, endpoint, buffer);
            } else if (mode == 0x02) {
                // This local list shadows the field.
                ArrayList<Radar> radars = new ArrayList<>();
                for (Radar radar : this.radars) {
                    if ((radar.flags & 0x0F) == 1) {
                        radars.add(radar);
                    }
                }

                // After the 5-byte header (0x02 and the count), each record takes 29 bytes: 12
                // address bytes, 3 zeros, 4-byte min and max, two 2-byte zeros, then id and flags.
                // One matching radar gives 34 bytes.
                final ByteReader bc = new ByteReader(5 + 29 * radars.size());
                bc.writeUnsignedByte(0x02);
                bc.writeUnsignedInt(radars.size());

                for (Radar radar : radars) {
                    bc.writeBytes(radar.buffer);
                    bc.writeUnsignedByte(0);
                    bc.writeUnsignedByte(0);
                    bc.writeUnsignedByte(0);
                    bc.writeUnsignedInt(radar.minValue);
                    bc.writeUnsignedInt(radar.maxValue);
                    bc.writeUnsignedShortValue(0);
                    bc.writeUnsignedShortValue(0);
                    bc.writeUnsignedByte(radar.id);
                    bc.writeUnsignedByte(radar.flags);
                }
                respondData(this, request, endpoint, bc.buffer);
            } else if (mode == 0x03) {
                // 获取数据
                final ArrayList<Radar> radars = new ArrayList<>();
                for (Radar radar : this.radars) {
                    if ((radar.flags & 0x0F) == 1) {
                        radars.add(radar);
                    }
                }
                // Each record takes 24 bytes: id, flags, the count 10, one zero byte, then ten
                // 16-bit little-endian samples. One radar gives a 29-byte reply with count bytes
                // 1, 0, 0, 0.
                final byte[] buffer = new byte[5 + radars.size() * 24];
                buffer[0] = 0x03;
                buffer[1] = (byte) (radars.size());
                buffer[2] = (byte) ((radars.size()) >> 8);
                buffer[3] = (byte) ((radars.size()) >> 16);
                buffer[4] = (byte) ((radars.size()) >> 24);
                int pointer = 5;
                // Radars at indices 0 and 2 are refilled on every request, whether or not they
                // pass the filter. Nine samples read 1800 and the first gets a new random value in
                // 0..1599.
                for (int i = 0; i <= 9; i++) {
                    this.radars.get(0).samples[i] = 1800;
                    this.radars.get(2).samples[i] = 1800;
                }
                this.radars.get(0).samples[0] = random.nextInt(1600);
                this.radars.get(2).samples[0] = random.nextInt(1600);
                for (Radar radar : radars) {
                    buffer[pointer++] = (byte) radar.id;
                    buffer[pointer++] = (byte) radar.flags;
                    buffer[pointer++] = (byte) 10;
                    pointer++;
                    for (int i = 0; i < 10; i++) {
                        int v = radar.samples[i];
                        buffer[pointer++] = (byte) v;
                        buffer[pointer++] = (byte) (v >> 8);
                    }
                }
                respondData(this, request, endpoint, buffer);
            }
        }
    }

    public static final class Radar {

        /**
         * samples holds the ten entries that the mode 3 loop reads, and the address bytes start at
         * zero.
         */
        public Radar(int id) {
            this.id = id;
            this.buffer = new byte[12];
            this.samples = new int[10];
        }

        public int id;
        public int flags;
        public long minValue;
        public long maxValue;
        public byte[] buffer;
        public int[] samples;
    }
}
