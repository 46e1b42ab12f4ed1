package app.emu.uav2;

/**
 * Settings shared by the emulated UAVs of this package.
 */
final class EmuConfig {
    /** The mode that the flight controller reports for itself in the module list (0x10). */
    static int defaultMode;

    private EmuConfig() {
    }
}
