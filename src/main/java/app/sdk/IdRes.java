/*
 * Int ids of views and tags, one constant per name, all in the 0x7f08 block. Declarations follow
 * ascending value rather than the alphabet, which is why the zenletia_ group sits between time and
 * title. The high bytes differ from those of DrawableRes, LayoutRes, StringRes and StyleRes, so no
 * value here equals one in those classes.
 */
package app.sdk;

public final class IdRes {

    public static final int action_container = 0x7f08002f;

    public static final int action_divider = 0x7f080031;

    public static final int action_image = 0x7f080032;

    public static final int action_text = 0x7f080038;

    public static final int actions = 0x7f080039;

    /**
     * async, blocking and forever are declared as ids like the rest; nothing in this class ties
     * them to behaviour, only to distinct values.
     */
    public static final int async = 0x7f080048;

    public static final int blocking = 0x7f08004d;

    public static final int bottom = 0x7f08004e;

    public static final int chronometer = 0x7f080065;

    public static final int end = 0x7f080080;

    public static final int forever = 0x7f0800a4;

    public static final int icon = 0x7f0800b1;

    public static final int icon_group = 0x7f0800b2;

    public static final int info = 0x7f0800b6;

    public static final int italic = 0x7f0800b8;

    public static final int left = 0x7f0800bb;

    /**
     * line1 and line3 hold adjacent values, 0x7f0800bd and 0x7f0800be, so the gap in the names
     * carries no gap in the ids.
     */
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

    /**
     * zenletia_cancel, zenletia_confirm and zenletia_loading also appear in StringRes, and
     * zenletia_loading also in DrawableRes, each with a different value. The class picks the id, not
     * the name, so a value from one class used as another type finds the wrong resource or none.
     */
    public static final int zenletia_cancel = 0x7f080123;

    public static final int zenletia_confirm = 0x7f080124;

    public static final int zenletia_icon = 0x7f08012b;

    public static final int zenletia_loading = 0x7f08012d;

    public static final int zenletia_msg = 0x7f080130;

    public static final int zenletia_stars = 0x7f08013d;

    public static final int zenletia_title = 0x7f08013f;

    /**
     * title, at 0x7f080143, is distinct from zenletia_title, at 0x7f08013f, so a lookup with one
     * will not find a view carrying the other.
     */
    public static final int title = 0x7f080143;

    public static final int top = 0x7f08014a;
}
