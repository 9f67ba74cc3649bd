/*
 * Base for the SDK's dialogs. Its constructor applies the shared dialog style, and its helpers
 * change the dialog's window: padding on the decor view, width through the layout params, and
 * gravity.
 */
package lib.sdk.core.common.ui;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.sdk.StyleRes;

/**
 * The SDK's dialogs: the Zenletia dialog style, with the window's padding, width and gravity set
 * by the subclass.
 */
public class BaseDialog extends android.app.Dialog {

    public BaseDialog(Context context) {
        super(context, StyleRes.Zenletia_DialogStyle);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // The padding goes on the decor view, which is also what getRootView returns, so the
        // content is inset from the window's edge.
        getWindow().getDecorView().setPadding(left, top, right, bottom);
    }

    public void setWidth(int width) {
        // The window's layout params are read, changed and written back. The new width takes
        // effect only through setAttributes.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /**
     * The window's root view, which holds the content.
     */
    public View getRootView() {
        return getWindow().getDecorView();
    }
}
