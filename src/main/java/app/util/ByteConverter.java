package app.util;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Byte buffers of the device protocols: little-endian reads and writes, hex text, length checks,
 * and the NMEA GGA sentence sent to an NTRIP caster; also the default event bus by subscriber.
 */
public final class ByteConverter {

    private ByteConverter() {
    }

    // ---- hex text

    public static String toHexString(byte[] data, int offset, int length, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = offset; i < offset + length && i < data.length; i++) {
            if (i > offset) {
                builder.append(separator);
            }
            builder.append(String.format(Locale.ROOT, "%02X", data[i] & 0xff));
        }
        return builder.toString();
    }

    public static String toHexString(byte[] data, String separator) {
        return data == null ? "" : toHexString(data, 0, data.length, separator);
    }

    public static String toHexString(byte[] data) {
        return toHexString(data, "");
    }

    public static String toHex(byte[] data) {
        return toHexString(data, "");
    }

    public static String toHex(byte[] data, String separator) {
        return toHexString(data, separator);
    }

    public static String toHex(byte[] data, int offset, int length, String separator) {
        return toHexString(data, offset, length, separator);
    }

    public static String toHexRange(byte[] data, int offset, int length, String separator) {
        return toHexString(data, offset, length, separator);
    }

    public static String toHexJoined(byte[] data, int offset, int length, String separator) {
        return toHexString(data, offset, length, separator);
    }

    public static String toHexSeparated(byte[] data, int offset, int length, String separator) {
        return toHexString(data, offset, length, separator);
    }

    public static String rangeToHex(byte[] data, int offset, int length, String separator) {
        return toHexString(data, offset, length, separator);
    }

    public static String valueOf(byte[] data, int offset, int length, String separator) {
        return toHexString(data, offset, length, separator);
    }

    public static String valueOf(byte[] data, String separator) {
        return toHexString(data, separator);
    }

    public static String joinToHex(byte[] data, String separator) {
        return toHexString(data, separator);
    }

    public static String toHexStringWithSeparator(byte[] data, String separator) {
        return toHexString(data, separator);
    }

    public static String bytesToHex(byte[] data) {
        return toHexString(data, "");
    }

    public static String bytesToHex(byte[] data, String separator) {
        return toHexString(data, separator);
    }

    public static String formatBytes(byte[] data) {
        return toHexString(data, " ");
    }

    public static String formatBytes(byte[] data, int offset, int length, String separator) {
        return toHexString(data, offset, length, separator);
    }

    public static String intToHex(int value) {
        return String.format(Locale.ROOT, "%02X", value);
    }

    public static String longToHex(long value) {
        return String.format(Locale.ROOT, "%08X", value);
    }

    public static String formatLong(long value) {
        return longToHex(value);
    }

    public static int hexCharToInt(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return value;
    }

    public static int hexDigit(char c) {
        return hexCharToInt(c);
    }

    public static int hexDigitValue(char c) {
        return hexCharToInt(c);
    }

    /** "0A1B" (or with an odd leading digit) to its bytes. */
    public static byte[] hexToBytes(String hex) {
        String text = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((hexCharToInt(text.charAt(2 * i)) << 4) | hexCharToInt(text.charAt(2 * i + 1)));
        }
        return bytes;
    }

    // ---- little-endian numbers

    public static int getUInt8(byte[] data, int offset) {
        return data[offset] & 0xff;
    }

    public static int getUInt16(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8;
    }

    public static int toU16(byte[] data, int offset) {
        return getUInt16(data, offset);
    }

    public static int toUnsignedShort(byte[] data, int offset) {
        return getUInt16(data, offset);
    }

    public static Integer readUInt16(byte[] data, int offset) {
        return getUInt16(data, offset);
    }

    public static Integer readInt16(byte[] data, int offset) {
        return (int) (short) getUInt16(data, offset);
    }

    public static Long readInt16AsLong(byte[] data, int offset) {
        return (long) readInt16(data, offset);
    }

    public static Integer readInt32(byte[] data, int offset) {
        return getUInt16(data, offset) | getUInt16(data, offset + 2) << 16;
    }

    public static Integer readInt(byte[] data, int offset) {
        return readInt32(data, offset);
    }

    public static Long readInt32AsLong(byte[] data, int offset) {
        return (long) readInt32(data, offset);
    }

    public static Long readInt64(byte[] data, int offset) {
        return (readInt32(data, offset) & 0xffffffffL) | ((long) readInt32(data, offset + 4)) << 32;
    }

    /** Null where data is null or too short for the value. */
    public static Integer readIntOrNull(byte[] data, int offset) {
        return data == null || data.length < offset + 4 ? null : readInt32(data, offset);
    }

    public static Integer readUInt16OrNull(byte[] data, int offset) {
        return data == null || data.length < offset + 2 ? null : getUInt16(data, offset);
    }

    public static Integer readUInt8OrNull(byte[] data, int offset) {
        return data == null || data.length < offset + 1 ? null : getUInt8(data, offset);
    }

    public static byte[] getS32Bytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] toS32Bytes(int value) {
        return getS32Bytes(value);
    }

    // ---- length checks

    /** Throws IllegalArgumentException unless data holds at least length bytes. */
    public static void requireLength(byte[] data, int length) {
        if (data == null || data.length < length) {
            throw new IllegalArgumentException("buffer shorter than " + length + " bytes");
        }
    }

    public static void requireMinLength(byte[] data, int length) {
        requireLength(data, length);
    }

    public static void verifyBuffer(byte[] data, int length) {
        requireLength(data, length);
    }

    public static void checkBuffer(byte[] data, int length) {
        requireLength(data, length);
    }

    // ---- text

    public static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] toBytes(String text) {
        return stringToBytes(text);
    }

    /** The text of a zero-padded field: UTF-8 up to the first zero byte. */
    public static String bytesToString(byte[] data) {
        if (data == null) {
            return "";
        }
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }

    /**
     * A GGA sentence for the position (degrees), stamped with the current UTC time, fix quality 1,
     * with its checksum.
     */
    public static String toGgaSentence(double latitude, double longitude) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        double lat = Math.abs(latitude);
        double lng = Math.abs(longitude);
        String body = String.format(Locale.ROOT, "GPGGA,%02d%02d%02d.00,%02d%08.5f,%s,%03d%08.5f,%s,1,12,1.0,0.0,M,0.0,M,,",
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
                (int) lat, (lat - (int) lat) * 60, latitude < 0 ? "S" : "N",
                (int) lng, (lng - (int) lng) * 60, longitude < 0 ? "W" : "E");
        int checksum = 0;
        for (int i = 0; i < body.length(); i++) {
            checksum ^= body.charAt(i);
        }
        return "$" + body + "*" + String.format(Locale.ROOT, "%02X", checksum);
    }

    // ---- the default event bus

    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void register(Object subscriber) {
        registerEventBus(subscriber);
    }

    public static void unregister(Object subscriber) {
        unregisterEventBus(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postEvent(Object event) {
        post(event);
    }

    /** The phone's IPv4 address on Wi-Fi, or the loopback address when it has none. */
    public static java.net.InetAddress getLocalIpAddress(android.content.Context context) {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        try {
            return ip == 0 ? java.net.InetAddress.getLoopbackAddress() : java.net.InetAddress.getByAddress(getS32Bytes(ip));
        } catch (java.net.UnknownHostException e) {
            return java.net.InetAddress.getLoopbackAddress();
        }
    }
}
