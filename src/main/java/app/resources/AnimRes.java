package app.resources;

/**
 * Animation resource IDs held as compile-time constants. Java copies such constants into every
 * class that reads them, so a changed value only takes effect in readers that are recompiled. Each
 * value equals the same-named field in AnimIds, and the two classes must be changed together.
 */
public final class AnimRes {
  /**
   * Values rise by one in field order. For example, abc_fade_in is 2130771968 and abc_fade_out is
   * 2130771969.
   */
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
  
  public static final int base_anim_fade_in = 2130771980;
  
  public static final int base_anim_fade_out = 2130771981;
  
  public static final int base_anim_push_bottom_in = 2130771982;
  
  public static final int base_anim_push_buttom_out = 2130771983;
  
  public static final int base_anim_right_slide_diaglog_enter = 2130771984;
  
  public static final int base_anim_right_slide_dialog_exit = 2130771985;
  
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;
  
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;
  
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771988;
  
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;
  
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771990;
  
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771991;
  
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771992;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;
  
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771995;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;
  
  public static final int design_bottom_sheet_slide_in = 2130771998;
  
  public static final int design_bottom_sheet_slide_out = 2130771999;
  
  public static final int design_snackbar_in = 2130772000;
  
  public static final int design_snackbar_out = 2130772001;
  
  public static final int fragment_close_enter = 2130772002;
  
  public static final int fragment_close_exit = 2130772003;
  
  public static final int fragment_fade_enter = 2130772004;
  
  public static final int fragment_fade_exit = 2130772005;
  
  public static final int fragment_fast_out_extra_slow_in = 2130772006;
  
  public static final int fragment_open_enter = 2130772007;
  
  public static final int fragment_open_exit = 2130772008;
  
  /**
   * The sequence jumps from 2130772008 to 2130772013 here. Each value is written out rather than
   * computed, so reordering fields never changes an ID.
   */
  public static final int mtrl_bottom_sheet_slide_in = 2130772013;
  
  public static final int mtrl_bottom_sheet_slide_out = 2130772014;
  
  public static final int mtrl_card_lowers_interpolator = 2130772015;
  
  public static final int p_uav_anim_fragment_enter = 2130772016;
  
  public static final int p_uav_anim_fragment_exit = 2130772017;
  
  public static final int p_uav_anim_fragment_pop_enter = 2130772018;
  
  public static final int p_uav_anim_fragment_pop_exit = 2130772019;
  
  public static final int p_uav_anim_slide_down = 2130772020;
  
  public static final int p_uav_anim_slide_left = 2130772021;
  
  public static final int p_uav_anim_slide_right = 2130772022;
  
  public static final int p_uav_anim_slide_up = 2130772023;
  
  public static final int p_uav_anim_view_hide = 2130772024;
  
  public static final int p_uav_anim_view_show = 2130772025;
}
