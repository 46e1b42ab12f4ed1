/*
 * Holds string resource ids as fixed int literals; unlike AnimRes, nothing here reads R.string, so
 * a regenerated resource table leaves these numbers unchanged.
 */
package app.resource;

/**
 * 标记 {@link R.string} 所有属性值
 */
public final class StringRes {
  public static final int loading= 2131689475;
  public static final int se_success=2131689483;
  public static final int se_notify=2131689482;
  public static final int se_warning=2131689484;
  // 故障性
  public static final int se_failure=2131689481;
  // 非飞行区域
  public static final int nofly_areas=2131689478;
  public static final int se_dangerous=2131689480;
  public static final int xair_dsl=2131689485;
  public static final int base_bg_wx_share_contract = 2131689473;
  public static final int base_bg_wx_share_field;
  public static final int mapping_ai_obstacle_description;
  public static final int mapping_ai_obstacle_notice_for_use;

  static {
    base_bg_wx_share_field = 2131689474;
    mapping_ai_obstacle_description = 2131689476;
    mapping_ai_obstacle_notice_for_use = 2131689477;
  }
}
