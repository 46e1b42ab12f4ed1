/*
 * Translates input codes to output codes through a fixed table: fourteen single values map one to
 * one, 6400 to 6403 all map to 291, and 7424 to 7427 map to themselves. Any other value gives 0.
 */
package session.transfer;

public final class GlConstantMapper {
    /**
     * Several inputs keep their own value (1, 12, 22), so an output equal to the input does not
     * mean a miss; only 0 marks an unknown input.
     */
    public static final int mapGlConstant(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 3) {
            return 26;
        }
        if (value == 5) {
            return 262;
        }
        if (value == 7) {
            return 246;
        }
        if (value == 10) {
            return 240;
        }
        if (value == 12) {
            return 12;
        }
        if (value == 19) {
            return 245;
        }
        if (value == 22) {
            return 22;
        }
        if (value == 16) {
            return 243;
        }
        if (value == 17) {
            return 289;
        }
        if (value == 25) {
            return 290;
        }
        if (value == 26) {
            return 244;
        }
        if (value == 28) {
            return 242;
        }
        if (value == 29) {
            return 287;
        }
        switch (value) {
            case 6400:
            case 6401:
            case 6402:
            case 6403:
                return 291;
            default:
                if (value == 7424) {
                    return 7424;
                }
                if (value == 7425) {
                    return 7425;
                }
                if (value == 7426) {
                    return 7426;
                }
                if (value == 7427) {
                    return 7427;
                }
                return 0;
        }
    }
}
