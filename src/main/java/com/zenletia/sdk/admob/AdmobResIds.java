/*
 * Int identifier constants in one value range, named like layout resources, with values rising in
 * declaration order. Only zenletia_admob_nad_pyp2 is a blank final set in the static block, so it
 * is read at run time rather than copied into readers.
 */
package com.zenletia.sdk.admob;

public final class AdmobResIds
{
    public static final int browser_actions_context_menu_page = 0x7f0b001c;
    public static final int browser_actions_context_menu_row = 0x7f0b001d;
    public static final int notification_action = 0x7f0b0031;
    public static final int notification_action_tombstone = 0x7f0b0032;
    public static final int notification_template_custom_big = 0x7f0b0039;
    public static final int notification_template_icon_group = 0x7f0b003a;
    public static final int notification_template_part_chronometer = 0x7f0b003e;
    public static final int notification_template_part_time = 0x7f0b003f;
    public static final int zenletia_admob_nad_pyp2;
    public static final int zenletia_dialog_like = 0x7f0b0048;
    public static final int zenletia_dialog_loading = 0x7f0b0049;
    public static final int zenletia_dialog_tips = 0x7f0b004a;

    static {
        // This is the sole assignment of the blank final; a second assignment, or none, would not
        // compile.
        zenletia_admob_nad_pyp2 = 0x7f0b0047;
    }
}
