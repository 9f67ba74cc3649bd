/*
 * Validates the username and password typed into the login dialog and, when both pass, starts the
 * password login through LoginDialog.login. Empty fields and values with disallowed characters
 * each show a toast and stop there.
 */
package com.zenletia.internal.sdk.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdk.shared.core.login.Strings;

final class LoginClickListener implements View.OnClickListener {

    final LoginDialog dialog;
    final EditText usernameEdit;
    final EditText passwordEdit;

    LoginClickListener(LoginDialog dialog, EditText usernameEdit, EditText passwordEdit) {
        this.dialog = dialog;
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public final void onClick(View v) {
        // The username is trimmed, but the password is taken as typed, so a space in it fails the
        // later check.
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(dialog.getContext(), Strings.zenletia_login_toast_emptyUsernameOrPassword, Toast.LENGTH_SHORT).show();
            return;
        }
        Matcher usernameMatcher = Pattern.compile("[a-zA-Z0-9]*").matcher(username);
        Matcher passwordMatcher = Pattern.compile("[\\w\\.]*").matcher(password);
        // The username may be either plain alphanumerics or an email address.
        if (!(usernameMatcher.matches() || LoginManager.isValidEmail(username)) || !passwordMatcher.matches()) {
            Toast.makeText(dialog.getContext(), Strings.zenletia_login_toast_invalidUsernameOrPassword, Toast.LENGTH_SHORT).show();
            return;
        }
        LoginDialog.login(dialog, username, password);
    }

}
