/*
 * Computes long version codes once, at class load, for the SDK, core, map, flight and protocol
 * versions; the first three come from app.version.Version.parseCode, the last two from
 * app.info.version.Version.parseToLong.
 */
package app.constants;

import app.version.Version;

public final class VersionConstants {
    public static final VersionConstants INSTANCE = null;
    public static final long sdkVersion;

    public static final long coreVersion;

    public static final long mapVersion;

    public static final long flightVersion;

    public static final long protocolVersion;

    static {
        Version.parseCode("0.0.0");

        sdkVersion = Version.parseCode("1.76.115");

        coreVersion = Version.parseCode("5.0.0");

        mapVersion = Version.parseCode("1.5.8");

        flightVersion = app.info.version.Version.parseToLong("2.0.30");
        protocolVersion = app.info.version.Version.parseToLong("1.0.278");
    }
}
