/*
 * Models a major.minor.patch version and converts it to and from a packed long, with major in bits
 * 24 to 31, minor in 16 to 23 and patch in the low 16 bits. parse turns dotted text into a
 * Version, toPacked and pack encode it, and the long constructor and formatPacked decode it.
 */
package app.rover.buffer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version {
    public static final int DEFAULT_VERSION;

    static {
        // Computed once at class load; 3.1.0 packs to 0x03010000, or 50397184.
        DEFAULT_VERSION = (int) parse("3.1.0").toPacked();
    }

    public int major;
    public int minor;
    public int patch;

    public Version(long packed) {
        // The masks match pack: 0x03010002 gives 3, 1 and 2.
        this.major = (int) ((packed >> 24) & 255);
        this.minor = (int) ((packed >> 16) & 255);
        this.patch = (int) (packed & 65535);
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public static long pack(int i, int i2, int i3) {
        return (long) ((i << 24) + (i2 << 16) + i3);
    }

    public long toPacked() {
        return pack(this.major, this.minor, this.patch);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version) || this.major != ((Version) obj).major || this.minor != ((Version) obj).minor || this.patch != ((Version) obj).patch) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same three fields as equals, so equal versions hash alike.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static Version parse(String versionString) {
        // Needs two or three dot-separated digit runs and nothing else; "3.1" becomes 3.1.0 and
        // "v3.1" becomes 0.0.0.
        Matcher m1 = Pattern.compile("^(\\d+)\\.(\\d+)(\\.(\\d+))?$").matcher(versionString);
        if (m1.find()) {
            int major = 0;
            try {
                major = Integer.parseInt(m1.group(1));
            } catch (NumberFormatException e) {
            }

            int minor = 0;
            try {
                minor = Integer.parseInt(m1.group(2));
            } catch (NumberFormatException e) {
            }

            int patch = 0;
            try {
                // Without a third part group 4 is null, parseInt throws, and patch stays 0; the
                // same happens to any part too large for an int.
                patch = Integer.parseInt(m1.group(4));
            } catch (NumberFormatException e) {
            }
            return new Version(major, minor, patch);
        }

        return new Version(0, 0, 0);
    }

    public static long parseToPacked(String version) {
        return parse(version).toPacked();

    }

    public static String formatPacked(long packedVersion) {
        return ((packedVersion >> 24) & 255) + "." + ((packedVersion >> 16) & 255) + "." + (packedVersion & 65535);
    }
}
