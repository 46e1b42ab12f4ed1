/*
 * Simulates the GNSS receiver at kind 3. Reset fills in a fixed position and signal figures,
 * command 2 stores RTK settings, and request 0x17 answers with a status frame built from those
 * fields and the current GPS time. The flight tasks read latitude, longitude and altitude from
 * here to record the home point, while the 0x17 reply sends the home fields instead. Frames with
 * other ids, and a command 2 shorter than four bytes, get no reply.
 */
package app.drone.sim;

import com.xa.xdk.emu.core.LinkException;

import app.emu.frame.ModuleFrame;
import app.emu.frame.ModuleHost;
import app.session.core.Addressable;
import app.util.ByteBuffer2;
import app.version.Version;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

/**
 * GNSS 模块
 * 定位数据输出，帧ID 0x17（十进制23）
 * 当前时间戳为 GPS 周 + 周内毫秒
 */
public final class GnssHandler extends MessageHandler {
    public double altitude;
    public int fixQuality;
    public double homeLatitude;
    public double homeLongitude;
    public double latitude;
    public double longitude;
    public int noiseLevel;
    public int signalStrength;
    public int trackedSatellites;
    public int velocityScale;

    public int satelliteCount;
    public int fixState;
    public int velocityFlag;
    public int heightFlag;
    public int gpsWeek;
    public long weekMillis;
    public int validMaskDefault;

    public GnssHandler(ModuleHost controller) {
        super(controller);
        // These four defaults are set before reset runs; reset then sets fixState back to 0 but
        // leaves the other three, so they keep these values until command 2 changes heightFlag.
        this.fixState = 2;
        this.validMaskDefault = 7;
        this.velocityFlag = 3;
        this.heightFlag = 3;
        Intrinsics.checkNotNullParameter(controller, "controller");
        setName("gnss");
        String hexAddress = ByteConverter.toHexString(new byte[]{3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 0, 12, "");
        Intrinsics.checkNotNullExpressionValue(hexAddress, "HexString.valueOf(buffer, 0, buffer.size, \"\")");
        setHexAddress(hexAddress);
        this.kind = 3;
        this.deadline = Version.parseCode("5.0.0");
        this.startTime = Version.parseCode("5.0.0");
        // Calling reset from the constructor gives the handler a position before any frame
        // arrives.
        reset();
    }

    @Override
    public void reset() {
        System.out.println((Object) "LQW GPS模块初始化");
        this.velocityScale = 0x128;
        this.fixState = 0;
        this.signalStrength = 0x000f;//15
        this.fixQuality = 0x0006;//6
        this.satelliteCount = 21;
        this.trackedSatellites = 13;
        this.noiseLevel = 0xa;//10
        this.latitude = 18.6590585069487d;
        this.longitude = 109.132255911827d;
        this.altitude = 825.4d;
        this.homeLatitude = 23.222d;
        this.homeLongitude = 113.333d;
    }

    @Override
    public void handle(ModuleFrame request, Addressable endpoint) throws LinkException {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // The RTK config (command 2): flags, source and station id as the aircraft's RTK setter
        // sends them. The station id and the flags come back in the next status (0x17), whose
        // first word is the station id and whose last byte is the RTK mask.
        if ((request.moduleId & Byte.MAX_VALUE) == 2 && request.payload.length >= 4) {
            byte[] payload = request.payload;
            this.heightFlag = payload[0] & 0xFF;
            // The two bytes are read low byte first: payload {1, 0, 0x34, 0x12} sets heightFlag to
            // 1 and velocityScale to 0x1234, which is 4660.
            this.velocityScale = (payload[2] & 0xFF) | (payload[3] & 0xFF) << 8;
            respondSuccess(this, request, endpoint);
            return;
        }
        // Request 0x17 is answered, with or without the top bit set.
        if ((request.moduleId & Byte.MAX_VALUE) == 23) {
            ByteBuffer2 byteBuffer2 = new ByteBuffer2(32);
            byteBuffer2.writeUnsignedShort(this.velocityScale);
            byteBuffer2.writeUnsignedShort(this.validMaskDefault);
            // Coordinates go out as degrees times 10^7, truncated: the default 113.333 becomes
            // 1133330000, which still fits in an int.
            byteBuffer2.writeInt((int) (this.homeLongitude * 1.0E7d));
            byteBuffer2.writeInt((int) (this.homeLatitude * 1.0E7d));
            byteBuffer2.writeInt((int) 0.0d);
            byteBuffer2.writeRawByte(this.fixState);
            byteBuffer2.writeRawByte(0);
            byteBuffer2.writeRawByte(0);
            byteBuffer2.writeRawByte(this.signalStrength);
            byteBuffer2.writeRawByte(this.trackedSatellites);
            byteBuffer2.writeRawByte(this.noiseLevel);
            // 距 GPS 纪元（1980-01-06）的毫秒数
            long sinceGpsEpoch = System.currentTimeMillis() - 315964800000L;
            // A week is 604800000 ms, so 1,000,000,000,000 ms since the epoch gives week 1653 and
            // 265,600,000 ms into that week.
            this.gpsWeek = (int) (sinceGpsEpoch / 604800000);
            this.weekMillis = sinceGpsEpoch - (604800000 * ((long) this.gpsWeek));
            // gpsWeek and weekMillis are kept in fields, so they hold the time of the latest 0x17
            // reply.
            byteBuffer2.writeUnsignedShort(this.gpsWeek);
            byteBuffer2.writeUnsignedInt(this.weekMillis);
            byteBuffer2.writeUnsignedShort(0);
            byteBuffer2.writeRawByte(this.velocityFlag);
            byteBuffer2.writeRawByte(this.heightFlag);
            byte[] buffer = byteBuffer2.data;
            Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
            respondData(this, request, endpoint, buffer);
        }
    }
}
