/*
 * Int ids of string resources in the 0x7f0e block, declared in ascending value. Values run without
 * a break from status_bar_notification_info_overflow at 0x7f0e00a2 to zenletia_loading at
 * 0x7f0e00a5, then jump to zenletia_noThanks at 0x7f0e00c0.
 */
package app.sdk;

public final class StringRes {

    public static final int app_name = 0x7f0e0029;

    public static final int common_google_play_services_unknown_issue = 0x7f0e004a;

    public static final int facebook_app_id = 0x7f0e007d;

    public static final int status_bar_notification_info_overflow = 0x7f0e00a2;

    public static final int zenletia_cancel = 0x7f0e00a3;

    public static final int zenletia_confirm = 0x7f0e00a4;

    public static final int zenletia_loading = 0x7f0e00a5;

    public static final int zenletia_noThanks = 0x7f0e00c0;

    public static final int zenletia_rate = 0x7f0e00c1;

    public static final int zenletia_rate2 = 0x7f0e00c2;

    public static final int zenletia_rate3 = 0x7f0e00c3;

    public static final int zenletia_restart = 0x7f0e00c4;

    public static final int zenletia_title_share = 0x7f0e00c5;
}
