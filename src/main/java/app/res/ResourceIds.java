/*
 * Maps resource names to fixed int identifiers that other code passes wherever a resource id is
 * expected. Most are compile-time constants. Four are assigned in the static block, so they are
 * read from the field at run time instead of being copied into callers, and they cannot serve as
 * switch case labels.
 */
package app.res;

public final class ResourceIds {
    /**
     * The abc_ ids run consecutively from 2131755009 to 2131755035, one apart.
     */
    public static final int abc_action_bar_home_description = 2131755009;

    public static final int abc_action_bar_up_description = 2131755010;

    public static final int abc_action_menu_overflow_description = 2131755011;

    public static final int abc_action_mode_done = 2131755012;

    public static final int abc_activity_chooser_view_see_all = 2131755013;

    public static final int abc_activitychooserview_choose_application = 2131755014;

    public static final int abc_capital_off = 2131755015;

    public static final int abc_capital_on = 2131755016;

    public static final int abc_menu_alt_shortcut_label = 2131755017;

    public static final int abc_menu_ctrl_shortcut_label = 2131755018;

    public static final int abc_menu_delete_shortcut_label = 2131755019;

    public static final int abc_menu_enter_shortcut_label = 2131755020;

    public static final int abc_menu_function_shortcut_label = 2131755021;

    public static final int abc_menu_meta_shortcut_label = 2131755022;

    public static final int abc_menu_shift_shortcut_label = 2131755023;

    public static final int abc_menu_space_shortcut_label = 2131755024;

    public static final int abc_menu_sym_shortcut_label = 2131755025;

    public static final int abc_prepend_shortcut_label = 2131755026;

    public static final int abc_search_hint = 2131755027;

    public static final int abc_searchview_description_clear = 2131755028;

    public static final int abc_searchview_description_query = 2131755029;

    public static final int abc_searchview_description_search = 2131755030;

    public static final int abc_searchview_description_submit = 2131755031;

    public static final int abc_searchview_description_voice = 2131755032;

    public static final int abc_shareactionprovider_share_with = 2131755033;

    public static final int abc_shareactionprovider_share_with_application = 2131755034;

    public static final int abc_toolbar_collapse_description = 2131755035;

    /**
     * The second group starts at 2131758469 and rises by one through 2131758477, counting the four
     * values set in the static block.
     */
    public static final int search_menu_title = 2131758469;

    public static final int session_session_command_timeout = 2131758470;

    /**
     * Blank final: it is left unset here and given its value once in the static block, as the
     * language requires before class initialization ends.
     */
    public static final int session_update_install;

    public static final int session_update_install_fail;

    public static final int session_update_install_success;

    public static final int session_update_set_ip_fail = 2131758474;

    public static final int session_update_set_local_para_fail = 2131758475;

    public static final int session_update_unknown_status;

    public static final int session_update_wireless_fail = 2131758477;

    /**
     * Stands apart from the group above, at 2131758485 rather than the next number.
     */
    public static final int status_bar_notification_info_overflow = 2131758485;

    static {
        // Each blank final must be assigned exactly once here; omitting or repeating an assignment
        // is a compile error.
        session_update_install = 2131758471;
        session_update_install_fail = 2131758472;
        session_update_install_success = 2131758473;
        session_update_unknown_status = 2131758476;
    }
}
