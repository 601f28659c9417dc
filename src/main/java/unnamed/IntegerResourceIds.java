/*
 * Holds int constants, one per name, whose values rise by one with no gaps or repeats from
 * 0x7f090000 to 0x7f090014.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed; it has no instance state and is used only
 * through its static fields.
 */
public final class IntegerResourceIds {

  /**
   * Values are assigned in the alphabetical order of the names, so abc_config_activityDefaultDur
   * gets the first value, 0x7f090000. Each of the 21 values must stay distinct from the others.
   */
  public static final int abc_config_activityDefaultDur = 0x7f090000;
  public static final int abc_config_activityShortDur = 0x7f090001;
  public static final int app_bar_elevation_anim_duration = 0x7f090002;
  public static final int bottom_sheet_slide_duration = 0x7f090003;
  public static final int cancel_button_image_alpha = 0x7f090004;
  public static final int config_tooltipAnimTime = 0x7f090005;
  public static final int design_snackbar_text_max_lines = 0x7f090006;
  public static final int design_tab_indicator_anim_duration_ms = 0x7f090007;
  public static final int hide_password_duration = 0x7f090008;
  public static final int mtrl_badge_max_character_count = 0x7f090009;
  public static final int mtrl_btn_anim_delay_ms = 0x7f09000a;
  public static final int mtrl_btn_anim_duration_ms = 0x7f09000b;
  public static final int mtrl_calendar_header_orientation = 0x7f09000c;
  public static final int mtrl_calendar_selection_text_lines = 0x7f09000d;
  public static final int mtrl_calendar_year_selector_span = 0x7f09000e;
  public static final int mtrl_card_anim_delay_ms = 0x7f09000f;
  public static final int mtrl_card_anim_duration_ms = 0x7f090010;
  public static final int mtrl_chip_anim_duration = 0x7f090011;
  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f090012;
  /**
   * The show and hide password entries sit far apart because of that alphabetical ordering, not
   * because of any link between their values.
   */
  public static final int show_password_duration = 0x7f090013;
  public static final int status_bar_notification_info_maxnum = 0x7f090014;
}
