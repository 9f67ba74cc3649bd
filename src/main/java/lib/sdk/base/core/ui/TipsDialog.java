/*
 * A two-button confirmation dialog built on BaseDialog. The constructor fixes the texts, the
 * optional actions are set afterwards, and onCreate puts both into the tips layout and makes this
 * dialog the click listener of both buttons.
 */
package lib.sdk.base.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.sdk.IdRes;
import app.sdk.LayoutRes;
import lib.sdk.core.common.ui.BaseDialog;

/**
 * A title, a message and two buttons. Either button closes the dialog and runs its action.
 */
public class TipsDialog extends BaseDialog implements View.OnClickListener {
    private final String title;
    private final String message;
    /**
     * A null action means the button only closes the dialog. Both actions are read at click time,
     * so setting one after show still takes effect.
     */
    private Runnable confirmAction;
    private Runnable cancelAction;

    public TipsDialog(Activity activity, String title, String message) {
        super(activity);
        this.title = title;
        this.message = message;
    }

    public void setConfirmAction(Runnable action) {
        this.confirmAction = action;
    }

    public void setCancelAction(Runnable action) {
        this.cancelAction = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The texts are set here, when the dialog is first created, from the final fields the
        // constructor filled.
        setContentView(LayoutRes.zenletia_dialog_tips);
        ((TextView) findViewById(IdRes.zenletia_title)).setText(title);
        ((TextView) findViewById(IdRes.zenletia_msg)).setText(message);
        findViewById(IdRes.zenletia_confirm).setOnClickListener(this);
        findViewById(IdRes.zenletia_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // dismiss runs first, so the dialog is already closing when the action runs, even if the
        // action opens another dialog.
        dismiss();
        // Every id other than the confirm button picks the cancel action. Only the two buttons
        // have this listener, so that means the cancel button.
        Runnable action = view.getId() == IdRes.zenletia_confirm ? confirmAction : cancelAction;
        if (action != null) {
            action.run();
        }
    }
}
