/*
 * Parses "major.minor" or "major.minor.patch" strings into three ints. Any part that is missing or
 * won't fit an int becomes zero, and a string that doesn't match gives 0.0.0. ApiFactory packs the
 * result into one number, and equals, hashCode and toString all use the same three fields.
 */
package rover.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version {
    public int major;
    public int minor;
    public int patch;

    static {
        parse("3.1.0");
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public static Version parse(String ver) {
        // The pattern is anchored at both ends, so "v3.1.0" or "3.1.0-beta" give 0.0.0.
        Pattern pattern = Pattern.compile("^(\\d+)\\.(\\d+)(\\.(\\d+))?$");
        Matcher matcher = pattern.matcher(ver);
        if (matcher.find()) {
            int major = 0, minor = 0, patch = 0;
            String s = matcher.group(1);
            try {
                major = Integer.parseInt(s);
            } catch (NumberFormatException e) {
            }
            s = matcher.group(2);
            try {
                minor = Integer.parseInt(s);
            } catch (NumberFormatException e) {
            }
            // Group 4 is null for "3.1"; parseInt(null) throws NumberFormatException, which is
            // caught, so patch stays 0.
            s = matcher.group(4);
            try {
                patch = Integer.parseInt(s);
            } catch (NumberFormatException e) {
            }
            return new Version(major, minor, patch);
        } else {
            return new Version(0, 0, 0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Version)) return false;

        Version version = (Version) o;

        if (major != version.major) return false;
        if (minor != version.minor) return false;
        return patch == version.patch;

    }

    @Override
    public int hashCode() {
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }

    @Override
    public String toString() {
        // Always prints three parts, so "3.1" parses and prints as "3.1.0".
        return major + "." + minor + "." + patch;
    }
}
