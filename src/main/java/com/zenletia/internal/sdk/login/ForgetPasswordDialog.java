/*
 * Dialog where the user enters an email address to get a password change mail. onCreate inflates
 * the layout and hands the email field to EmailSubmitClickListener, which calls submitEmail.
 * submitEmail disables the OK button, shows a loading dialog and sends the "EmailChangePwd"
 * request. ForgetPasswordCallback receives both dialogs to finish the flow.
 */
package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zenletia.internal.sdk.base.SdkConstants;

import http.request.HttpClient;
import http.request.HttpRequest;
import lib.sdk.core.common.ui.LoadingDialog;
import sdk.shared.core.login.Ids;
import sdk.shared.core.login.Layouts;

final class ForgetPasswordDialog extends BaseLoginDialog {

    Button okButton;

    ForgetPasswordDialog(Context context) {
        super(context);
    }

    // Asks the server to send a password change mail to the given address.
    static void submitEmail(ForgetPasswordDialog dialog, String email) {
        // The button is disabled here and nothing in this class enables it again, so a second tap
        // cannot send a duplicate request while this one runs.
        dialog.okButton.setEnabled(false);
        LoadingDialog loadingDialog = new LoadingDialog(dialog.getContext());
        loadingDialog.show();
        HttpRequest request = HttpClient.getInstance().newRequest();
        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        // plat_type 1 is the same platform value that the guest and password requests in
        // LoginManager send.
        request.addLongParam("plat_type", 1L);
        request.addParam("func", "EmailChangePwd");
        request.addParam("email", email);
        request.setListener(new ForgetPasswordCallback(dialog, loadingDialog));
        request.executeAsync();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.zenletia_login_dialog_forget_password);

        EditText etEmail = (EditText) findViewById(Ids.zenletia_email);
        okButton = (Button) findViewById(Ids.zenletia_ok);

        okButton.setOnClickListener(new EmailSubmitClickListener(this, etEmail));
    }
}
