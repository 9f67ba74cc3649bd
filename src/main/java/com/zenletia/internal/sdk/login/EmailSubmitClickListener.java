/*
 * Handles the submit click in ForgetPasswordDialog. It trims the typed email and shows a short
 * invalid-email toast when LoginManager.isValidEmail rejects it; otherwise it passes the email to
 * ForgetPasswordDialog.submitEmail.
 */
package com.zenletia.internal.sdk.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import core.kit.sdk.login.LoginStrings;

final class EmailSubmitClickListener implements View.OnClickListener {

    final ForgetPasswordDialog owner;
    final EditText emailField;

    EmailSubmitClickListener(ForgetPasswordDialog owner, EditText emailField) {
        this.owner = owner;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View view) {
        // Because the text is trimmed first, surrounding spaces neither fail validation nor reach
        // submitEmail.
        String email = emailField.getText().toString().trim();
        if (!LoginManager.isValidEmail(email)) {
            Toast.makeText(owner.getContext(),
                    LoginStrings.zenletia_login_toast_invalidEmail,
                    Toast.LENGTH_SHORT).show();
        } else {
            ForgetPasswordDialog.submitEmail(owner, email);
        }
    }
}
