/*
 * Exposes view id resources from the Android R class as static fields with the same names. They
 * fall in groups: plain ids, notification and action ids, tag ids, and a block with a shared
 * prefix.
 */
package ads.facebook;

public final class ViewIds {

    /**
     * Each field holds the id of the R.id entry with the same name. An id removed from the
     * resources makes this class fail to compile, so the matching field has to go too.
     */
    public static final int async = R.id.async;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int chronometer = R.id.chronometer;
    public static final int end = R.id.end;
    public static final int forever = R.id.forever;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int info = R.id.info;
    public static final int italic = R.id.italic;
    public static final int left = R.id.left;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int start = R.id.start;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int top = R.id.top;


    /**
     * Ids named after notification and action parts, kept exactly as they appear in the resources.
     */
    public static final int notification_background = R.id.notification_background;
    public static final int action_image = R.id.action_image;
    public static final int action_text = R.id.action_text;
    public static final int action_container = R.id.action_container;
    public static final int action_divider = R.id.action_divider;


    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int actions = R.id.actions;


    /**
     * Tag ids, exposed the same way as the other view ids.
     */
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    /**
     * Ids prefixed zenletia_, kept under their resource names.
     */
    public static final int zenletia_cancel = R.id.zenletia_cancel;
    public static final int zenletia_confirm = R.id.zenletia_confirm;
    public static final int zenletia_desc = R.id.zenletia_desc;
    public static final int zenletia_msg = R.id.zenletia_msg;
    public static final int zenletia_bottom = R.id.zenletia_bottom;
    public static final int zenletia_top = R.id.zenletia_top;
    public static final int zenletia_icon = R.id.zenletia_icon;
    public static final int zenletia_store = R.id.zenletia_store;
    public static final int zenletia_admob_app = R.id.zenletia_admob_app;

    /**
     * A second block of prefixed ids, exposed the same way as the first.
     */
    public static final int zenletia_loading = R.id.zenletia_loading;
    public static final int zenletia_stars= R.id.zenletia_stars;
    public static final int zenletia_body = R.id.zenletia_body;
    public static final int zenletia_install = R.id.zenletia_install;
    public static final int zenletia_media = R.id.zenletia_media;
    public static final int zenletia_title= R.id.zenletia_title;
}
