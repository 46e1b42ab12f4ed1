/*
 * Derives network settings from a serial number: a channel number and a 10.x.y.z address, built
 * from a hex string of the serial's low four bytes.
 */
package app.rover.buffer;

import app.util.ByteConverter;

public final class NetworkUtils {

    public static final int channelNumber(long sn) {
        // For a non-negative sn the result is 1 to 15; e.g. 31 gives 31 % 15 + 1 = 2.
        return (int) ((sn % 15) + 1);
    }

    // Builds a 10.x.y.z address from the low three bytes of the serial number
    public static final String toIpAddress(long sn) {
        String addressHex = toHexString(sn);

        byte[] ip=new byte[4];

        String str = addressHex.substring(0, 2);

        ip[0]=(byte) Integer.parseInt(str, 16);
        str = addressHex.substring(2, 4);
        ip[1]=(byte) Integer.parseInt(str, 16);

        str = addressHex.substring(4, 6);
        ip[2]=(byte) Integer.parseInt(str, 16);

        str = addressHex.substring(6, 8);
        ip[3]=(byte) Integer.parseInt(str, 16);
        return "10." + (ip[2]&0xff) + "." + (ip[1]&0xff) + "." + (ip[0]&0xff);
    }

    public static final String toHexString(long sn) {
        byte[] buffer=new byte[4];
        buffer[0]=(byte)sn;
        buffer[1]=(byte)(sn>>8);
        buffer[2]=(byte)(sn>>16);
        buffer[3]=(byte)(sn>>24);

        return ByteConverter.toHexString(buffer,"");
    }
}
