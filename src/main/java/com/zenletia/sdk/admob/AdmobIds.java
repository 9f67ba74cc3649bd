/*
 * Flat table of int identifier constants in one value range, listed so that values rise in
 * declaration order with no repeats, the static-block entries included. Inline initializers are
 * compile-time constants, so javac copies them into every class that reads them. Changing one of
 * those means recompiling the readers, while a change to a blank one takes effect without that.
 */
package com.zenletia.sdk.admob;

/**
 * The first group is assigned inline; the zenletia_ ids declared blank are assigned in the static
 * block. Those blank fields are not constant expressions, so they are read at run time, never
 * inlined, and cannot be switch case labels.
 */
public final class AdmobIds
{
    public static final int action_container = 0x7f08002f;
    public static final int action_divider = 0x7f080031;
    public static final int action_image = 0x7f080032;
    public static final int action_text = 0x7f080038;
    public static final int actions = 0x7f080039;
    public static final int async = 0x7f080048;
    public static final int blocking = 0x7f08004d;
    public static final int bottom = 0x7f08004e;
    public static final int browser_actions_header_text = 0x7f080053;
    public static final int browser_actions_menu_item_icon = 0x7f080054;
    public static final int browser_actions_menu_item_text = 0x7f080055;
    public static final int browser_actions_menu_items = 0x7f080056;
    public static final int browser_actions_menu_view = 0x7f080057;
    public static final int chronometer = 0x7f080065;
    public static final int end = 0x7f080080;
    public static final int forever = 0x7f0800a4;
    public static final int icon = 0x7f0800b1;
    public static final int icon_group = 0x7f0800b2;
    public static final int info = 0x7f0800b6;
    public static final int italic = 0x7f0800b8;
    public static final int left = 0x7f0800bb;
    public static final int line1 = 0x7f0800bd;
    public static final int line3 = 0x7f0800be;
    public static final int none = 0x7f0800ce;
    public static final int normal = 0x7f0800cf;
    public static final int notification_background = 0x7f0800d0;
    public static final int notification_main_column = 0x7f0800d1;
    public static final int notification_main_column_container = 0x7f0800d2;
    public static final int right = 0x7f0800e4;
    public static final int right_icon = 0x7f0800e5;
    public static final int right_side = 0x7f0800e6;
    public static final int start = 0x7f080103;
    public static final int tag_transition_group = 0x7f080111;
    public static final int tag_unhandled_key_event_manager = 0x7f080112;
    public static final int tag_unhandled_key_listeners = 0x7f080113;
    public static final int text = 0x7f080114;
    public static final int text2 = 0x7f080115;
    public static final int time = 0x7f08011a;
    public static final int zenletia_app = 0x7f08011f;
    public static final int zenletia_body;
    public static final int zenletia_bottom;
    public static final int zenletia_cancel = 0x7f080123;
    public static final int zenletia_confirm = 0x7f080124;
    public static final int zenletia_desc = 0x7f080125;
    public static final int zenletia_icon;
    public static final int zenletia_install;
    public static final int zenletia_loading = 0x7f08012d;
    public static final int zenletia_media;
    public static final int zenletia_msg = 0x7f080130;
    public static final int zenletia_stars;
    public static final int zenletia_store;
    public static final int zenletia_title;
    public static final int zenletia_top = 0x7f080140;
    public static final int title = 0x7f080143;
    public static final int top = 0x7f08014a;

    static {
        // Runs once, when AdmobIds is first initialized. Each blank final must be assigned here
        // exactly once, or compilation fails. Reading only an inline constant does not trigger
        // this initialization, because that value was copied into the reader at compile time.
        zenletia_body = 0x7f080121;
        zenletia_bottom = 0x7f080122;
        zenletia_icon = 0x7f08012b;
        zenletia_install = 0x7f08012c;
        zenletia_media = 0x7f08012f;
        zenletia_stars = 0x7f08013d;
        zenletia_store = 0x7f08013e;
        zenletia_title = 0x7f08013f;
    }
}
