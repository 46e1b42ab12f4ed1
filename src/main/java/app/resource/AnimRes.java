/*
 * Mirrors animation resource ids from R.anim into public static final ints with matching names.
 * Most fields take their value inline, while five blank finals are assigned in the static block.
 */
package app.resource;

/**
 * 标记 {@link R.anim} 所有属性值
 */
public final class AnimRes {
  /**
   * Each field name matches its R.anim entry. Renaming or removing the resource stops this line
   * from compiling, so the two must change together.
   */
  public static final int base_anim_right_slide_diaglog_enter = R.anim.base_anim_right_slide_diaglog_enter;
  public static final int base_anim_right_slide_dialog_exit = R.anim.base_anim_right_slide_dialog_exit;
  /**
   * Blank final, assigned once in the static block; Java rejects the class if it is left
   * unassigned or assigned twice.
   */
  public static final int base_anim_push_bottom_in;
  public static final int base_anim_push_buttom_out;
  public static final int base_anim_fade_in;
  public static final int base_anim_fade_out = R.anim.base_anim_fade_out;
  /**
   * Fragment transition ids are mirrored the same way as the app's own animations.
   */
  public static final int fragment_fade_enter = R.anim.fragment_fade_enter;
  public static final int fragment_fade_exit = R.anim.fragment_fade_exit;
  public static final int fragment_close_enter = R.anim.fragment_close_enter;
  public static final int fragment_close_exit = R.anim.fragment_close_exit;
  public static final int fragment_open_enter = R.anim.fragment_open_enter;
  public static final int fragment_open_exit = R.anim.fragment_open_exit;
  public static final int fragment_fast_out_extra_slow_in = R.anim.fragment_fast_out_extra_slow_in;
  public static final int slide_up = R.anim.slide_up;
  public static final int slide_down = R.anim.slide_down;
  /**
   * Ids with the abc_, design_, mtrl_ and btn_ prefixes are copied exactly like the rest, with no
   * special handling.
   */
  public static final int abc_fade_in = R.anim.abc_fade_in;
  public static final int abc_fade_out = R.anim.abc_fade_out;
  public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
  public static final int abc_popup_enter = R.anim.abc_popup_enter;
  public static final int abc_popup_exit = R.anim.abc_popup_exit;
  public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
  public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
  public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
  public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
  public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
  public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
  public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
  public static final int mapping_anim_slide_up = R.anim.mapping_anim_slide_up;
  public static final int mapping_anim_slide_down = R.anim.mapping_anim_slide_down;
  /**
   * Both slow slide fields are blank finals filled in the static block, like the push and fade-in
   * fields above.
   */
  public static final int mapping_anim_slide_up_slow;
  public static final int mapping_anim_slide_down_slow;
  public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
  public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
  public static final int design_snackbar_in = R.anim.design_snackbar_in;
  public static final int design_snackbar_out = R.anim.design_snackbar_out;
  public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;
  public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;
  public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
  public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
  /**
   * The initializer is split across lines but still reads a single R.anim id.
   */
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation =
      R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;

  static {
    base_anim_fade_in = R.anim.base_anim_fade_in;
    base_anim_push_bottom_in = R.anim.base_anim_push_bottom_in;
    base_anim_push_buttom_out = R.anim.base_anim_push_buttom_out;
    mapping_anim_slide_down_slow = R.anim.mapping_anim_slide_down_slow;
    mapping_anim_slide_up_slow = R.anim.mapping_anim_slide_up_slow;
  }
}
