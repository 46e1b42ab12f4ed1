/*
 * Holds compile-time int constants, one per cloud message name; as static final primitives they
 * are inlined into the code that reads them.
 */
package app.cloud.res;

public final class CloudStringRes {
    public static final int xag_cloud_connect_time_out = 2131758572;

    public static final int xag_cloud_error_code = 2131758573;

    public static final int xag_cloud_json_parse_wrong = 2131758574;

    public static final int xag_cloud_net_not_connected = 2131758575;

    public static final int xag_cloud_server_connect_fail = 2131758576;
}
