/*
 * Int ids of style resources in the 0x7f0f block, declared in ascending value, which places
 * Zenletia_DialogStyle at 0x7f0f0140 between the TextAppearance_ group and the Widget_ group.
 */
package app.sdk;

public final class StyleRes {

    public static final int TextAppearance_Compat_Notification = 0x7f0f0110;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0111;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0113;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0116;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0118;

    public static final int Zenletia_DialogStyle = 0x7f0f0140;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f018f;

    public static final int Widget_Compat_NotificationActionText = 0x7f0f0190;

    public static final int Widget_Support_CoordinatorLayout = 0x7f0f0191;
}
