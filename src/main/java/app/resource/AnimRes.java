package app.resource;

/**
 * 标记 {@link R.anim} 所有属性值
 */
public final class AnimRes {
  /**
   * Each value must equal the generated R.anim ID of the same name, or it points at another or
   * missing resource.
   */
  public static final int base_anim_right_slide_diaglog_enter = 2130771984;
  public static final int base_anim_right_slide_dialog_exit = 2130771985;
  /**
   * Blank finals assigned in the static block are not constant expressions, so callers read them
   * at run time instead of compiling in copies, and they cannot be switch case labels.
   */
  public static final int base_anim_push_bottom_in;
  public static final int base_anim_push_buttom_out;
  public static final int base_anim_fade_in;
  public static final int base_anim_fade_out = 2130771981;
  public static final int fragment_fade_enter = 2130772004;
  public static final int fragment_fade_exit = 2130772005;
  public static final int fragment_close_enter = 2130772002;
  public static final int fragment_close_exit = 2130772003;
  public static final int fragment_open_enter = 2130772007;
  public static final int fragment_open_exit = 2130772008;
  public static final int fragment_fast_out_extra_slow_in = 2130772006;
  public static final int slide_up = 2130772027;
  public static final int slide_down = 2130772026;
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  public static final int mapping_anim_slide_up = 2130772011;
  public static final int mapping_anim_slide_down = 2130772009;
  public static final int mapping_anim_slide_up_slow;
  public static final int mapping_anim_slide_down_slow;
  public static final int design_bottom_sheet_slide_in = 2130771998;
  public static final int design_bottom_sheet_slide_out = 2130771999;
  public static final int design_snackbar_in = 2130772000;
  public static final int design_snackbar_out = 2130772001;
  public static final int mtrl_bottom_sheet_slide_in = 2130772013;
  public static final int mtrl_bottom_sheet_slide_out = 2130772014;
  public static final int mtrl_card_lowers_interpolator = 2130772015;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771988;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation =
      2130771990;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771991;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771992;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771995;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;

  static {
    base_anim_fade_in = 2130771980;
    base_anim_push_bottom_in = 2130771982;
    base_anim_push_buttom_out = 2130771983;
    mapping_anim_slide_down_slow = 2130772010;
    mapping_anim_slide_up_slow = 2130772012;
  }
}
