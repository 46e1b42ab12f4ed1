/*
 * Parses dotted version strings into major, minor and patch numbers, packs them into one integer
 * code, and compares versions by value on the three parts.
 */
package app.version;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Version {
    public int major;
    public int minor;
    public int patch;

    public static final Version parse(String versionString) {

        // Accepts only a whole string of the form N.N or N.N.N. For "1.2" the patch group is null,
        // parseInt rejects it and patch stays 0; any other input, such as "v1.2", becomes 0.0.0.
        Pattern pattern = Pattern.compile("^(\\d+)\\.(\\d+)(\\.(\\d+))?$");

        Matcher matcher = pattern.matcher(versionString);

        if (matcher.find()) {

            int major = 0;

            // A part too large for int throws here and is left at 0.
            try {
                major = Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                // do nothing
            }

            int minor = 0;

            try {
                minor = Integer.parseInt(matcher.group(2));
            } catch (NumberFormatException e) {
                // do nothing
            }

            int patch = 0;

            try {
                patch = Integer.parseInt(matcher.group(4));
            } catch (NumberFormatException e) {
                // do nothing
            }

            return new Version(major, minor, patch);
        } else {

            return new Version(0,0,0);
        }

    }

    public static final long parseCode(String version) {

        Version versionObject = Version.parse(version);
        return versionObject.toCode();
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public static final long encode(int major, int minor, int patch) {

        // Shifts are done in int before widening to long; 1.2.3 gives 16777216 + 131072 + 3 =
        // 16908291.
        return (major << 24) + (minor << 16) + patch;
    }

    public Version(long code) {

        // Reads 8 bits each for major and minor and 16 bits for patch, so toCode round-trips only
        // for major and minor up to 255 and patch up to 65535.
        major = (int)((code >> 24) & 0xFF);
        minor = (int)((code >> 16) & 0xFF);
        patch = (int)(code & 0xFFFF);
    }

    public final long toCode() {

        return (major << 24) + (minor << 16) + patch;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Version)) {
            return false;
        } else {
            Version o = (Version)other;
            if (major != o.major) {
                return false;
            } else if (minor != o.minor) {
                return false;
            } else if (patch != o.patch) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {

        return ((major * 31) + minor) * 31 + patch;
    }

    public String toString() {

        // Always prints three parts, so "1.2" parses and prints as "1.2.0".
        return Integer.toString(major) + "." + Integer.toString(minor) + "." + Integer.toString(patch);
    }


}
