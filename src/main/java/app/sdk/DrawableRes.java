/*
 * Int ids of drawable resources, one public static final constant per name. Each value lies in the
 * 0x7f07 block, and values rise in declaration order but leave gaps, such as 0x7f0700d6 to
 * 0x7f0700da, so no id can be derived from its neighbour.
 */
package app.sdk;

public final class DrawableRes {
    
    /**
     * As compile-time constants these values are copied into calling classes when those classes
     * compile, so a changed value here reaches a caller only after that caller is recompiled.
     */
    public static final int notification_action_background = 0x7f0700cb;

    public static final int notification_bg = 0x7f0700cc;

    public static final int notification_bg_low = 0x7f0700cd;

    public static final int notification_bg_low_normal = 0x7f0700ce;

    public static final int notification_bg_low_pressed = 0x7f0700cf;

    public static final int notification_bg_normal = 0x7f0700d0;

    public static final int notification_bg_normal_pressed = 0x7f0700d1;

    public static final int notification_icon_background = 0x7f0700d2;

    public static final int notification_template_icon_bg = 0x7f0700d3;

    public static final int notification_template_icon_low_bg = 0x7f0700d4;

    public static final int notification_tile_bg = 0x7f0700d5;

    public static final int notify_panel_notification_icon_bg = 0x7f0700d6;

    public static final int zenletia_bg_grey = 0x7f0700da;

    public static final int zenletia_bg_icon = 0x7f0700db;

    public static final int zenletia_dialog_bg = 0x7f0700dc;

    public static final int zenletia_dialog_bg_like = 0x7f0700dd;

    public static final int zenletia_ic_star_d = 0x7f0700de;

    public static final int zenletia_ic_star_l = 0x7f0700df;

    public static final int zenletia_loading = 0x7f0700e0;

    public static final int zenletia_selector_blue = 0x7f0700ef;
}
