/*
 * Exposes layout resource ids from the Android R class as static fields with the same names, so
 * each field holds the id of the layout file it is named after.
 */
package ads.facebook;

public final class LayoutIds {
    /**
     * Renaming or removing a layout file breaks compilation of the matching line here, so this
     * class has to change along with the resources.
     */
    public static final int notification_action = R.layout.notification_action;
    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
    public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = R.layout.notification_template_part_time;

    /**
     * Layouts prefixed zenletia_, kept under their resource names.
     */
    public static final int zenletia_dialog_like= R.layout.zenletia_dialog_like;
    public static final int zenletia_dialog_loading= R.layout.zenletia_dialog_loading;
    public static final int zenletia_dialog_tips= R.layout.zenletia_dialog_tips;
    public static final int zenletia_facebook_nad_pyp2= R.layout.zenletia_facebook_nad_pyp2;
}
