package app.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import com.ralranix.agri.common.utils.TimeFormatter;
import com.ralranix.agri.common.utils.TimeStyle;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Byte buffers of the device protocols: little-endian reads and writes, hex text, length checks,
 * and the NMEA GGA sentence sent to an NTRIP caster; also the default event bus by subscriber,
 * the stored settings, the network checks and the TLS key material of the HTTP clients.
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

    public static String formatBytes(byte[] data) {
        return toHexString(data, " ");
    }

    /** UTC milliseconds of a GPS week and millisecond of week (the GPS epoch, 1980-01-06, as the emulator's GNSS counts it). */
    public static long gpsTimeToUtc(int week, long weekMillis) {
        return 315964800000L + week * 604800000L + weekMillis;
    }

    public static String intToHex(int value) {
        return String.format(Locale.ROOT, "%02X", value);
    }

    public static String longToHex(long value) {
        return String.format(Locale.ROOT, "%08X", value);
    }

    public static int hexCharToInt(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return value;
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

    public static Integer readInt16(byte[] data, int offset) {
        return (int) (short) getUInt16(data, offset);
    }

    public static Long readInt16AsLong(byte[] data, int offset) {
        return (long) readInt16(data, offset);
    }

    public static Integer readInt32(byte[] data, int offset) {
        return getUInt16(data, offset) | getUInt16(data, offset + 2) << 16;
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

    public static Integer getS32(byte[] data, int offset) {
        return readIntOrNull(data, offset);
    }

    /** The unsigned 32-bit value at offset. */
    public static Long toU32(byte[] data, int offset) {
        return readInt32(data, offset) & 0xffffffffL;
    }

    public static Float getFloat(byte[] data, int offset) {
        return Float.intBitsToFloat(readInt32(data, offset));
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

    // ---- length checks

    /** Throws IllegalArgumentException unless data holds at least length bytes. */
    public static void requireLength(byte[] data, int length) {
        if (data == null || data.length < length) {
            throw new IllegalArgumentException("buffer shorter than " + length + " bytes");
        }
    }

    // ---- text

    public static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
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

    /** The bytes in lower-case hex (a task guid, as the upload wrote it into the 16 custom bytes), or def where there are none. */
    public static String toStringOrDefault(byte[] data, String def) {
        if (data == null) {
            return def;
        }
        return toHexString(data).toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * The mount points of an NTRIP source table (its "STR;mountpoint;..." lines), in table order;
     * empty where the text holds none.
     */
    public static List<String> parseSourceTable(String table) {
        ArrayList<String> mountPoints = new ArrayList<>();
        if (table == null) {
            return mountPoints;
        }
        for (String line : table.split("\\r?\\n")) {
            String[] fields = line.trim().split(";");
            if (fields.length > 1 && fields[0].equals("STR") && !fields[1].isEmpty()) {
                mountPoints.add(fields[1]);
            }
        }
        return mountPoints;
    }

    // ---- time

    public static String formatTime(long seconds, TimeStyle style) {
        return TimeFormatter.formatTime(seconds, style);
    }

    public static String formatTime(long seconds) {
        return TimeFormatter.formatTime(seconds);
    }

    // ---- settings

    /** The unit of a family ("AREA", "LENGTH", ...) that the user chose, else def. */
    public static String getString(Context context, String unitType, String def) {
        return context.getSharedPreferences("pref_unit_" + unitType, Context.MODE_PRIVATE).getString("default", def);
    }

    /** A switch of the app's settings, def while it was never set. */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
    }

    // ---- network

    public static boolean isNetworkAvailable(Context context) {
        return new app.net.client.NetworkChecker(context).isConnected();
    }

    /** Whether the host (an empty name is this machine) answers within three seconds. */
    public static boolean isHostReachable(String host) {
        try {
            return InetAddress.getByName(host).isReachable(3000);
        } catch (IOException e) {
            return false;
        }
    }

    /** This device's address on its Wi-Fi network; the loopback address without one. */
    public static InetAddress getLocalIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip != 0) {
            try {
                return InetAddress.getByAddress(getS32Bytes(ip));
            } catch (IOException e) {
                // falls through to loopback
            }
        }
        return InetAddress.getLoopbackAddress();
    }

    // ---- TLS

    /** Trust managers over the X.509 certificates of the stream; null where there is none. */
    public static TrustManager[] getTrustManagers(InputStream certificates) throws KeyStoreException, NoSuchAlgorithmException {
        if (certificates == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            int index = 0;
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(certificates)) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            return factory.getTrustManagers();
        } catch (IOException | java.security.cert.CertificateException e) {
            throw new KeyStoreException(e);
        }
    }

    /** Key managers over the key store of the stream; null where there is none. */
    public static KeyManager[] getKeyManagers(InputStream keyStoreFile, String password) throws KeyStoreException, NoSuchAlgorithmException {
        if (keyStoreFile == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(keyStoreFile, password.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, password.toCharArray());
            return factory.getKeyManagers();
        } catch (IOException | GeneralSecurityException e) {
            if (e instanceof NoSuchAlgorithmException) {
                throw (NoSuchAlgorithmException) e;
            }
            throw new KeyStoreException(e);
        }
    }

    /** The first X.509 trust manager of the array, null where it has none. */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        if (trustManagers != null) {
            for (TrustManager manager : trustManagers) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        }
        return null;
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

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** The display's rotation (Surface.ROTATION_0 .. ROTATION_270) of the given context's window. */
    public static int getRotation(Context context) {
        android.view.WindowManager wm = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? 0 : wm.getDefaultDisplay().getRotation();
    }

    // The rover's SIM cards (RoverLinkFragment): MCC/MNC, access technology, registration state
    // and signal quality as the network card reply gives them.
    public static String formatOperator(int mcc, int mnc) {
        return mcc == 0 && mnc == 0 ? "--" : mcc + "/" + mnc;
    }

    private static final String[] NETWORK_TYPES = {"NO-SERVICE", "GSM", "GPRS", "EDGE", "WCDMA",
            "HSDPA", "HSUPA", "HSPA", "LTE", "TDS-CDMA", "TDS-HSDPA", "TDS-HSUPA", "TDS-HSPA",
            "CDMA", "EVDO", "HYBRID", "1XLTE"};

    public static String formatNetworkType(int mode) {
        return mode >= 0 && mode < NETWORK_TYPES.length ? NETWORK_TYPES[mode] : String.valueOf(mode);
    }

    // Registration state: 0 not registered, 1 home network, 5 roaming; any other is a failure.
    public static String formatStatus(Context context, int status) {
        int res = status == 0 ? com.ralranix.app.agri.R.string.mapping_data_link_network_status_no_net
                : status == 1 || status == 5 ? com.ralranix.app.agri.R.string.mapping_data_link_network_status_ok
                : com.ralranix.app.agri.R.string.mapping_data_link_network_status_connect_fail;
        return context.getString(res);
    }

    // Signal quality 0 to 31 (99 is unknown) in five bars.
    public static int signalIconRes(int rssi) {
        if (rssi <= 0 || rssi == 99) return com.ralranix.app.agri.R.drawable.ic_rssi_0;
        if (rssi < 10) return com.ralranix.app.agri.R.drawable.ic_rssi_1;
        if (rssi < 15) return com.ralranix.app.agri.R.drawable.ic_rssi_2;
        if (rssi < 20) return com.ralranix.app.agri.R.drawable.ic_rssi_3;
        return com.ralranix.app.agri.R.drawable.ic_rssi_4;
    }
}
