/*
 * Raw-resource ids; NoFly.loadAreas opens nofly_areas. Because nofly_areas is assigned in the
 * static block, it is not a compile-time constant, so callers read it at run time instead of
 * inlining it.
 */
package app.res2;

public final class NoFlyRes {
    public static final int base_bg_wx_share_contract = 2131689473;

    public static final int base_bg_wx_share_field = 2131689474;

    public static final int loading = 2131689475;

    public static final int nofly_areas;

    public static final int se_dangerous = 2131689480;

    public static final int se_failure = 2131689481;

    public static final int se_notify = 2131689482;

    public static final int se_success = 2131689483;

    public static final int se_warning = 2131689484;

    public static final int xair_dsl = 2131689485;

    static {
        nofly_areas = 2131689478;
    }
}
