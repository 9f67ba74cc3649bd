/*
 * Int ids of layout resources in the 0x7f0b block, declared in ascending value, with the
 * notification_ entries and the zenletia_dialog_ entries sharing that block.
 */
package app.sdk;

public final class LayoutRes {

    public static final int notification_action = 0x7f0b0031;

    public static final int notification_action_tombstone = 0x7f0b0032;

    public static final int notification_template_custom_big = 0x7f0b0039;

    public static final int notification_template_icon_group = 0x7f0b003a;

    public static final int notification_template_part_chronometer = 0x7f0b003e;

    public static final int notification_template_part_time = 0x7f0b003f;

    /**
     * The three zenletia_dialog_ ids are consecutive, 0x7f0b0048 to 0x7f0b004a.
     */
    public static final int zenletia_dialog_like = 0x7f0b0048;

    public static final int zenletia_dialog_loading = 0x7f0b0049;

    public static final int zenletia_dialog_tips = 0x7f0b004a;
}
