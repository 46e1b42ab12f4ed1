/*
 * Maps a GNSS network status code to a localized message. Codes 0, 1, 200, 404, 500, 504, 505, 800
 * to 802 and 804 to 807 each pick their own string resource. Every other code, 803 included, is
 * shown through a format string with the code in hexadecimal. Each lookup reads
 * ResUtils.resources, and any failure, including resources never having been set, is logged and
 * yields "[String Error]". Callers go through INSTANCE, since getNetStatusText is an instance
 * method.
 */
package app.ugv.status;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resources2.StringResources;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.cloud.rtk.model.RTKStationInfo;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class RtkStatusMessages {
    public static SingleTask<RTKStationInfo> stationTask;
    /**
     * Single shared instance. The class has no instance fields, so every call depends only on its
     * argument and ResUtils.resources.
     */
    public static final RtkStatusMessages INSTANCE = new RtkStatusMessages();

    /**
     * Never returns null: the result is either a resource string that passed the null check or the
     * placeholder. The nested switches are reached only through default. A code reaches the second
     * switch only after missing the first seven cases, and the third only after also missing 800
     * to 802.
     */
    public final String getNetStatusText(int i) {
        // Placeholder kept whenever the lookup throws; it is replaced only after getString
        // succeeds and its result passes the null check.
        String str = "[String Error]";
        switch (i) {
            // Every case repeats one pattern: choose the resource id, read resources, fetch the
            // string, then return at the end of the block, so no case falls through into the next.
            case 0: {
                int resId = StringResources.r_ugv_gnss_net_status_0;
                try {
                    Resources resources = ResUtils.resources;
                    // A null resources throws UninitializedPropertyAccessException, a
                    // RuntimeException that the catch below swallows. The throw null after it is
                    // never reached, because the call always throws.
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    // getString resolves the id against the current configuration's locale, so the
                    // text follows the device language.
                    String string = resources.getString(resId);
                    // A null from getString would throw here too, and is handled by the same
                    // catch.
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            }
            // Codes 0 and 1 are the only values below 200 with their own message; 2, for example,
            // ends up in the hex fallback as "2".
            case 1: {
                int resId = StringResources.r_ugv_gnss_net_status_1;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            }
            // Matching is exact, not by range: 201 gets no 200 message and is shown as "c9"
            // through the fallback.
            case 200: {
                int resId = StringResources.r_ugv_gnss_net_status_200;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            }
            // 404 stands alone; neighbouring codes such as 403 or 405 fall through to the hex
            // text.
            case 404: {
                int resId = StringResources.r_ugv_gnss_net_status_404;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            }
            // 500 is matched exactly; 501 to 503 have no case and reach the fallback as "1f5" to
            // "1f7".
            case 500: {
                int resId = StringResources.r_ugv_gnss_net_status_500;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            }
            // 504 and 505 are listed as separate cases; 506 is not, and is shown as "1fa".
            case 504: {
                int resId = StringResources.r_ugv_gnss_net_status_504;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            }
            // Last case of the first switch; any code not matched so far continues into the
            // default branch.
            case 505: {
                int resId = StringResources.r_ugv_gnss_net_status_505;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            }
            // This default does not return on its own; it opens a second switch, so codes 800 to
            // 802 still get their own messages.
            default:
                switch (i) {
                    // First of three consecutive codes handled by the second switch.
                    case 800: {
                        int resId = StringResources.r_ugv_gnss_net_status_800;
                        try {
                            Resources resources = ResUtils.resources;
                            if (resources == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }
                            String string = resources.getString(resId);
                            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                            str = string;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning inside each block keeps the second switch from continuing into
                        // the third.
                        return str;
                    }
                    case 801: {
                        int resId = StringResources.r_ugv_gnss_net_status_801;
                        try {
                            Resources resources = ResUtils.resources;
                            if (resources == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }
                            String string = resources.getString(resId);
                            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                            str = string;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return str;
                    }
                    // 802 closes the second switch; 803 has no case in it or in the third, so it
                    // reaches the hex fallback.
                    case 802: {
                        int resId = StringResources.r_ugv_gnss_net_status_802;
                        try {
                            Resources resources = ResUtils.resources;
                            if (resources == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }
                            String string = resources.getString(resId);
                            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                            str = string;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return str;
                    }
                    // Third level covers 804 to 807; its default is the only path to the formatted
                    // unknown-code message.
                    default:
                        switch (i) {
                            // Each of 804 to 807 returns its own message, with the same
                            // placeholder on failure.
                            case 804: {
                                int resId = StringResources.r_ugv_gnss_net_status_804;
                                try {
                                    Resources resources = ResUtils.resources;
                                    if (resources == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                    String string = resources.getString(resId);
                                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                                    str = string;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return str;
                            }
                            // Adjacent codes here are still separate cases, so each one points at
                            // its own resource id.
                            case 805: {
                                int resId = StringResources.r_ugv_gnss_net_status_805;
                                try {
                                    Resources resources = ResUtils.resources;
                                    if (resources == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                    String string = resources.getString(resId);
                                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                                    str = string;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return str;
                            }
                            case 806: {
                                int resId = StringResources.r_ugv_gnss_net_status_806;
                                try {
                                    Resources resources = ResUtils.resources;
                                    if (resources == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                    String string = resources.getString(resId);
                                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                                    str = string;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return str;
                            }
                            // 807 is the highest code with its own message; 808 and above go to
                            // the hex fallback, e.g. 808 gives "328".
                            case 807: {
                                int resId = StringResources.r_ugv_gnss_net_status_807;
                                try {
                                    Resources resources = ResUtils.resources;
                                    if (resources == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                    String string = resources.getString(resId);
                                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                                    str = string;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return str;
                            }
                            default: {
                                // Unknown status codes are shown in hex
                                int resId = StringResources.r_ugv_common_unknown_0x;
                                // Example: 803 becomes "323" and 2000 becomes "7d0"; negative
                                // codes print in two's complement, so -1 becomes "ffffffff". The
                                // hex digits are lowercase with no 0x prefix and are passed as the
                                // only format argument.
                                Object[] formatArgs = new Object[1];
                                String hex = Integer.toHexString(i);
                                Intrinsics.checkNotNullExpressionValue(hex, "Integer.toHexString(status)");
                                formatArgs[0] = hex;
                                Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
                                try {
                                    Resources resources = ResUtils.resources;
                                    if (resources == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                    // getString receives a copy of the one-element argument array.
                                    // A formatting exception from the resource string is caught
                                    // too and yields the placeholder.
                                    String string = resources.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
                                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
                                    str = string;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Like every case, the fallback returns the placeholder if
                                // resources was unset or formatting failed.
                                return str;
                            }
                        }
                }
        }
    }
}
