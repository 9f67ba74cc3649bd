/*
 * Holds int identifiers, one per name, grouped by name prefix and listed in rising numeric order.
 * All but two are constants set where they are declared; the other two are assigned in the static
 * block at the end.
 */
package app.auth;

/**
 * Every initialized field here is a compile-time constant, so Java copies its value into each
 * class that reads it. Changing a number here does not reach callers compiled earlier until they
 * are rebuilt.
 */
public final class ResourceIds {
    /**
     * Values rise strictly in declaration order, with the two static-block values fitting at their
     * own place, so no two names share a number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f070000;
    public static final int abc_action_bar_item_background_material=0x7f070001;
    public static final int abc_btn_borderless_material=0x7f070002;
    public static final int abc_btn_check_material=0x7f070003;
    /**
     * The number between 0x7f070003 and 0x7f070005 has no name here, so the sequence skips one
     * value at this point.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f070005;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f070006;
    public static final int abc_btn_colored_material=0x7f070007;
    public static final int abc_btn_default_mtrl_shape=0x7f070008;
    public static final int abc_btn_radio_material=0x7f070009;
    /**
     * The sequence skips 0x7f07000a here, the only value between 0x7f070009 and this one.
     */
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f07000b;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f07000c;
    /**
     * These two switch names end in 00001 and 00012, and they take the consecutive values
     * 0x7f07000d and 0x7f07000e.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f07000d;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f07000e;
    public static final int abc_cab_background_internal_bg=0x7f07000f;
    public static final int abc_cab_background_top_material=0x7f070010;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f070011;
    public static final int abc_control_background_material=0x7f070012;
    public static final int abc_dialog_material_background=0x7f070013;
    public static final int abc_edit_text_material=0x7f070014;
    public static final int abc_ic_ab_back_material=0x7f070015;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f070016;
    public static final int abc_ic_clear_material=0x7f070017;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f070018;
    public static final int abc_ic_go_search_api_material=0x7f070019;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f07001a;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f07001b;
    public static final int abc_ic_menu_overflow_material=0x7f07001c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f07001d;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f07001e;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f07001f;
    public static final int abc_ic_search_api_material=0x7f070020;
    /**
     * The star names come in sizes 16, 36 and 48, first whole and then half, and each set takes
     * three consecutive values.
     */
    public static final int abc_ic_star_black_16dp=0x7f070021;
    public static final int abc_ic_star_black_36dp=0x7f070022;
    public static final int abc_ic_star_black_48dp=0x7f070023;
    public static final int abc_ic_star_half_black_16dp=0x7f070024;
    public static final int abc_ic_star_half_black_36dp=0x7f070025;
    public static final int abc_ic_star_half_black_48dp=0x7f070026;
    public static final int abc_ic_voice_search_api_material=0x7f070027;
    public static final int abc_item_background_holo_dark=0x7f070028;
    public static final int abc_item_background_holo_light=0x7f070029;
    public static final int abc_list_divider_material=0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha=0x7f07002b;
    public static final int abc_list_focused_holo=0x7f07002c;
    public static final int abc_list_longpressed_holo=0x7f07002d;
    public static final int abc_list_pressed_holo_dark=0x7f07002e;
    public static final int abc_list_pressed_holo_light=0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light=0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark=0x7f070032;
    public static final int abc_list_selector_disabled_holo_light=0x7f070033;
    public static final int abc_list_selector_holo_dark=0x7f070034;
    public static final int abc_list_selector_holo_light=0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f070036;
    public static final int abc_popup_background_mtrl_mult=0x7f070037;
    /**
     * From here to the end of the abc_ group, every step adds exactly one, with no gaps.
     */
    public static final int abc_ratingbar_indicator_material=0x7f070038;
    public static final int abc_ratingbar_material=0x7f070039;
    public static final int abc_ratingbar_small_material=0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f07003f;
    public static final int abc_seekbar_thumb_material=0x7f070040;
    public static final int abc_seekbar_tick_mark_material=0x7f070041;
    public static final int abc_seekbar_track_material=0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha=0x7f070043;
    public static final int abc_spinner_textfield_background_material=0x7f070044;
    public static final int abc_switch_thumb_material=0x7f070045;
    public static final int abc_switch_track_mtrl_alpha=0x7f070046;
    public static final int abc_tab_indicator_material=0x7f070047;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f070048;
    public static final int abc_text_cursor_material=0x7f070049;
    /**
     * The text-select handles go left, middle, right, each as a dark then a light pair, so they
     * fill 0x7f07004a through 0x7f07004f.
     */
    public static final int abc_text_select_handle_left_mtrl_dark=0x7f07004a;
    public static final int abc_text_select_handle_left_mtrl_light=0x7f07004b;
    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl_light=0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl_dark=0x7f07004e;
    public static final int abc_text_select_handle_right_mtrl_light=0x7f07004f;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f070050;
    public static final int abc_textfield_default_mtrl_alpha=0x7f070051;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070052;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f070053;
    public static final int abc_textfield_search_material=0x7f070054;
    /**
     * abc_vector_test is the last abc_ entry, at 0x7f070055.
     */
    public static final int abc_vector_test=0x7f070055;
    /**
     * The next name is 0x7f07005e, so eight values, 0x7f070056 through 0x7f07005d, have no name
     * here.
     */
    public static final int com_facebook_auth_dialog_background=0x7f07005e;
    public static final int com_facebook_auth_dialog_cancel_background=0x7f07005f;
    public static final int com_facebook_auth_dialog_header_background=0x7f070060;
    public static final int com_facebook_button_background=0x7f070061;
    public static final int com_facebook_button_icon=0x7f070062;
    public static final int com_facebook_button_like_background=0x7f070063;
    public static final int com_facebook_button_like_icon_selected=0x7f070064;
    public static final int com_facebook_close=0x7f070065;
    public static final int com_facebook_favicon_blue=0x7f070066;
    public static final int com_facebook_profile_picture_blank_portrait=0x7f070067;
    public static final int com_facebook_profile_picture_blank_square=0x7f070068;
    public static final int com_facebook_tooltip_black_background=0x7f070069;
    public static final int com_facebook_tooltip_black_bottomnub=0x7f07006a;
    public static final int com_facebook_tooltip_black_topnub=0x7f07006b;
    public static final int com_facebook_tooltip_black_xout=0x7f07006c;
    public static final int com_facebook_tooltip_blue_background=0x7f07006d;
    public static final int com_facebook_tooltip_blue_bottomnub=0x7f07006e;
    public static final int com_facebook_tooltip_blue_topnub=0x7f07006f;
    public static final int com_facebook_tooltip_blue_xout=0x7f070070;
    /**
     * common_full_open_on_phone opens a run that continues without gaps through the common_
     * sign-in names.
     */
    public static final int common_full_open_on_phone=0x7f070071;
    /**
     * The sign-in names run icon then text, each as dark, disabled and light variants with
     * focused, normal and normal_background forms. They fill 0x7f070072 through 0x7f070083.
     */
    public static final int common_google_signin_btn_icon_dark=0x7f070072;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f070073;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f070074;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f070075;
    public static final int common_google_signin_btn_icon_disabled=0x7f070076;
    public static final int common_google_signin_btn_icon_light=0x7f070077;
    public static final int common_google_signin_btn_icon_light_focused=0x7f070078;
    public static final int common_google_signin_btn_icon_light_normal=0x7f070079;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f07007a;
    public static final int common_google_signin_btn_text_dark=0x7f07007b;
    public static final int common_google_signin_btn_text_dark_focused=0x7f07007c;
    public static final int common_google_signin_btn_text_dark_normal=0x7f07007d;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f07007e;
    public static final int common_google_signin_btn_text_disabled=0x7f07007f;
    public static final int common_google_signin_btn_text_light=0x7f070080;
    public static final int common_google_signin_btn_text_light_focused=0x7f070081;
    public static final int common_google_signin_btn_text_light_normal=0x7f070082;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f070083;
    /**
     * Between 0x7f070083 and 0x7f0700ad, 0xad minus 0x83 is 42, so 41 values have no name here.
     */
    public static final int googleg_disabled_color_18=0x7f0700ad;
    public static final int googleg_standard_color_18=0x7f0700ae;
    /**
     * Between 0x7f0700ae and 0x7f0700cb, 0xcb minus 0xae is 29, so 28 values have no name here.
     */
    public static final int notification_action_background=0x7f0700cb;
    public static final int notification_bg=0x7f0700cc;
    public static final int notification_bg_low=0x7f0700cd;
    public static final int notification_bg_low_normal=0x7f0700ce;
    public static final int notification_bg_low_pressed=0x7f0700cf;
    public static final int notification_bg_normal=0x7f0700d0;
    public static final int notification_bg_normal_pressed=0x7f0700d1;
    public static final int notification_icon_background=0x7f0700d2;
    public static final int notification_template_icon_bg=0x7f0700d3;
    public static final int notification_template_icon_low_bg=0x7f0700d4;
    public static final int notification_tile_bg=0x7f0700d5;
    public static final int notify_panel_notification_icon_bg=0x7f0700d6;
    /**
     * The three values 0x7f0700d7 to 0x7f0700d9 have no name before this login group starts at
     * 0x7f0700da.
     */
    public static final int zenletia_bg_grey=0x7f0700da;
    public static final int zenletia_bg_icon=0x7f0700db;
    public static final int zenletia_dialog_bg=0x7f0700dc;
    public static final int zenletia_dialog_bg_like=0x7f0700dd;
    public static final int zenletia_ic_star_d=0x7f0700de;
    public static final int zenletia_ic_star_l=0x7f0700df;
    public static final int zenletia_loading=0x7f0700e0;
    public static final int zenletia_login_bg_bottom=0x7f0700e1;
    public static final int zenletia_login_bg_dialog=0x7f0700e2;
    public static final int zenletia_login_bg_dialog2=0x7f0700e3;
    public static final int zenletia_login_bg_input=0x7f0700e4;
    public static final int zenletia_login_bg_input2=0x7f0700e5;
    public static final int zenletia_login_bg_top=0x7f0700e6;
    public static final int zenletia_login_btn_blue=0x7f0700e7;
    public static final int zenletia_login_btn_green=0x7f0700e8;
    public static final int zenletia_login_ic_down=0x7f0700e9;
    /**
     * Blank final with no initializer, so it is not a compile-time constant. Other classes read it
     * at run time, and that read first runs this class's static initializer. It also cannot be
     * used as a case label in a switch.
     */
    public static final int zenletia_login_ic_eye0;
    /**
     * Same as the field above: its value comes only from the static block, so readers always see
     * the current number.
     */
    public static final int zenletia_login_ic_eye1;
    /**
     * Numbering picks up again at 0x7f0700ec, right after the two values the static block assigns.
     */
    public static final int zenletia_login_ic_facebook=0x7f0700ec;
    public static final int zenletia_login_ic_google=0x7f0700ed;
    public static final int zenletia_login_ic_twitter=0x7f0700ee;
    public static final int zenletia_selector_blue=0x7f0700ef;
    /**
     * 0x7f0700f0 has no name here, the only gap between the selector entry and the tooltip pair.
     */
    public static final int tooltip_frame_dark=0x7f0700f1;
    public static final int tooltip_frame_light=0x7f0700f2;
    /**
     * From here to the last constant, the tw__ names run with no gaps, from 0x7f0700f3 to
     * 0x7f07015b.
     */
    public static final int tw__action_heart_off_default=0x7f0700f3;
    public static final int tw__action_heart_on_default=0x7f0700f4;
    public static final int tw__bg_media_badge=0x7f0700f5;
    public static final int tw__btn_composer_tweet=0x7f0700f6;
    public static final int tw__call_to_action=0x7f0700f7;
    public static final int tw__composer_close=0x7f0700f8;
    public static final int tw__composer_logo_blue=0x7f0700f9;
    public static final int tw__composer_logo_white=0x7f0700fa;
    public static final int tw__gif_badge=0x7f0700fb;
    /**
     * Sixty frame names, suffixes 00000 to 00059, sit at consecutive values from 0x7f0700fc. Frame
     * n has value 0x7f0700fc plus n: 0xfc is 252, and 252 plus 59 is 311, or 0x137.
     */
    public static final int tw__heart_animation_detail_60fps_00000=0x7f0700fc;
    public static final int tw__heart_animation_detail_60fps_00001=0x7f0700fd;
    public static final int tw__heart_animation_detail_60fps_00002=0x7f0700fe;
    public static final int tw__heart_animation_detail_60fps_00003=0x7f0700ff;
    public static final int tw__heart_animation_detail_60fps_00004=0x7f070100;
    public static final int tw__heart_animation_detail_60fps_00005=0x7f070101;
    public static final int tw__heart_animation_detail_60fps_00006=0x7f070102;
    public static final int tw__heart_animation_detail_60fps_00007=0x7f070103;
    public static final int tw__heart_animation_detail_60fps_00008=0x7f070104;
    public static final int tw__heart_animation_detail_60fps_00009=0x7f070105;
    /**
     * Check of the rule: frame 10 is 252 plus 10, which is 262, or 0x106, the value set here.
     */
    public static final int tw__heart_animation_detail_60fps_00010=0x7f070106;
    public static final int tw__heart_animation_detail_60fps_00011=0x7f070107;
    public static final int tw__heart_animation_detail_60fps_00012=0x7f070108;
    public static final int tw__heart_animation_detail_60fps_00013=0x7f070109;
    public static final int tw__heart_animation_detail_60fps_00014=0x7f07010a;
    public static final int tw__heart_animation_detail_60fps_00015=0x7f07010b;
    public static final int tw__heart_animation_detail_60fps_00016=0x7f07010c;
    public static final int tw__heart_animation_detail_60fps_00017=0x7f07010d;
    public static final int tw__heart_animation_detail_60fps_00018=0x7f07010e;
    public static final int tw__heart_animation_detail_60fps_00019=0x7f07010f;
    public static final int tw__heart_animation_detail_60fps_00020=0x7f070110;
    public static final int tw__heart_animation_detail_60fps_00021=0x7f070111;
    public static final int tw__heart_animation_detail_60fps_00022=0x7f070112;
    public static final int tw__heart_animation_detail_60fps_00023=0x7f070113;
    public static final int tw__heart_animation_detail_60fps_00024=0x7f070114;
    public static final int tw__heart_animation_detail_60fps_00025=0x7f070115;
    public static final int tw__heart_animation_detail_60fps_00026=0x7f070116;
    public static final int tw__heart_animation_detail_60fps_00027=0x7f070117;
    public static final int tw__heart_animation_detail_60fps_00028=0x7f070118;
    public static final int tw__heart_animation_detail_60fps_00029=0x7f070119;
    public static final int tw__heart_animation_detail_60fps_00030=0x7f07011a;
    public static final int tw__heart_animation_detail_60fps_00031=0x7f07011b;
    public static final int tw__heart_animation_detail_60fps_00032=0x7f07011c;
    public static final int tw__heart_animation_detail_60fps_00033=0x7f07011d;
    public static final int tw__heart_animation_detail_60fps_00034=0x7f07011e;
    public static final int tw__heart_animation_detail_60fps_00035=0x7f07011f;
    public static final int tw__heart_animation_detail_60fps_00036=0x7f070120;
    public static final int tw__heart_animation_detail_60fps_00037=0x7f070121;
    public static final int tw__heart_animation_detail_60fps_00038=0x7f070122;
    public static final int tw__heart_animation_detail_60fps_00039=0x7f070123;
    public static final int tw__heart_animation_detail_60fps_00040=0x7f070124;
    public static final int tw__heart_animation_detail_60fps_00041=0x7f070125;
    public static final int tw__heart_animation_detail_60fps_00042=0x7f070126;
    public static final int tw__heart_animation_detail_60fps_00043=0x7f070127;
    public static final int tw__heart_animation_detail_60fps_00044=0x7f070128;
    public static final int tw__heart_animation_detail_60fps_00045=0x7f070129;
    public static final int tw__heart_animation_detail_60fps_00046=0x7f07012a;
    public static final int tw__heart_animation_detail_60fps_00047=0x7f07012b;
    public static final int tw__heart_animation_detail_60fps_00048=0x7f07012c;
    public static final int tw__heart_animation_detail_60fps_00049=0x7f07012d;
    public static final int tw__heart_animation_detail_60fps_00050=0x7f07012e;
    public static final int tw__heart_animation_detail_60fps_00051=0x7f07012f;
    public static final int tw__heart_animation_detail_60fps_00052=0x7f070130;
    public static final int tw__heart_animation_detail_60fps_00053=0x7f070131;
    public static final int tw__heart_animation_detail_60fps_00054=0x7f070132;
    public static final int tw__heart_animation_detail_60fps_00055=0x7f070133;
    public static final int tw__heart_animation_detail_60fps_00056=0x7f070134;
    public static final int tw__heart_animation_detail_60fps_00057=0x7f070135;
    public static final int tw__heart_animation_detail_60fps_00058=0x7f070136;
    /**
     * The last frame, 59, ends the run at 0x7f070137. The next name continues at 0x7f070138.
     */
    public static final int tw__heart_animation_detail_60fps_00059=0x7f070137;
    public static final int tw__ic_gif_badge=0x7f070138;
    public static final int tw__ic_inline_share=0x7f070139;
    public static final int tw__ic_logo_blue=0x7f07013a;
    public static final int tw__ic_logo_default=0x7f07013b;
    public static final int tw__ic_logo_white=0x7f07013c;
    public static final int tw__ic_play_default=0x7f07013d;
    public static final int tw__ic_play_pressed=0x7f07013e;
    public static final int tw__ic_retweet_dark=0x7f07013f;
    public static final int tw__ic_retweet_light=0x7f070140;
    public static final int tw__ic_seekbar_bg=0x7f070141;
    public static final int tw__ic_seekbar_progress_bg=0x7f070142;
    public static final int tw__ic_seekbar_secondary_bg=0x7f070143;
    public static final int tw__ic_tweet_photo_error_dark=0x7f070144;
    public static final int tw__ic_tweet_photo_error_light=0x7f070145;
    public static final int tw__ic_tweet_verified=0x7f070146;
    /**
     * The video pause, play and replay icons each come as a plain and a pressed pair on
     * consecutive values.
     */
    public static final int tw__ic_video_pause=0x7f070147;
    public static final int tw__ic_video_pause_pressed=0x7f070148;
    public static final int tw__ic_video_play=0x7f070149;
    public static final int tw__ic_video_play_pressed=0x7f07014a;
    public static final int tw__ic_video_replay=0x7f07014b;
    public static final int tw__ic_video_replay_pressed=0x7f07014c;
    public static final int tw__ic_vine_badge=0x7f07014d;
    public static final int tw__like_action=0x7f07014e;
    public static final int tw__login_btn=0x7f07014f;
    public static final int tw__login_btn_default=0x7f070150;
    public static final int tw__login_btn_disabled=0x7f070151;
    public static final int tw__login_btn_pressed=0x7f070152;
    public static final int tw__player_overlay=0x7f070153;
    public static final int tw__quote_tweet_border=0x7f070154;
    public static final int tw__seekbar_thumb=0x7f070155;
    public static final int tw__share_action=0x7f070156;
    /**
     * The three video button names follow the icons directly and reuse no value from them.
     */
    public static final int tw__video_pause_btn=0x7f070157;
    public static final int tw__video_play_btn=0x7f070158;
    public static final int tw__video_replay_btn=0x7f070159;
    public static final int tw__video_seekbar=0x7f07015a;
    /**
     * The last initialized constant and the highest value in the class, 0x7f07015b.
     */
    public static final int tw__vine_badge=0x7f07015b;

    static {
        // These two values fill the numbers between zenletia_login_ic_down (0x7f0700e9) and
        // zenletia_login_ic_facebook (0x7f0700ec). The static block must assign each blank final
        // exactly once, or the class does not compile.
        zenletia_login_ic_eye0=0x7f0700ea;
        // The order of the two assignments does not matter to readers, because the whole static
        // block finishes before any outside read of these fields returns.
        zenletia_login_ic_eye1=0x7f0700eb;
    }
}
