/*
 * A BaseDialog whose only content is the loading layout, set in onCreate. It has no text or
 * listeners of its own, so callers show and dismiss it around their work.
 */
package lib.sdk.core.common.ui;

import android.content.Context;
import android.os.Bundle;

import app.sdk.LayoutRes;

/**
 * A spinner shown while the SDK waits for a load or a reply.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.zenletia_dialog_loading);
    }
}
