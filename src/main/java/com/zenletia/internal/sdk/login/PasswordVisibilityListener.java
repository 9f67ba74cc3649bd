/*
 * Toggles a password field between masked and visible text when its eye button is clicked. It
 * swaps the button icon between ResourceIds.zenletia_login_ic_eye0 and zenletia_login_ic_eye1 and
 * keeps the cursor where it was.
 */
package com.zenletia.internal.sdk.login;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.auth.ResourceIds;

final class PasswordVisibilityListener implements View.OnClickListener {

    final LoginDialog owner;
    final EditText passwordField;
    final ImageButton toggleButton;

    PasswordVisibilityListener(LoginDialog owner, EditText passwordField, ImageButton toggleButton) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick(View view) {
        // The field counts as visible only when all bits of TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // are set. For example, the masked type 0x81 AND 0x90 gives 0x80, not 0x90, so it is
        // treated as hidden.
        boolean isVisible = (passwordField.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        int newInputType;
        int iconRes;

        // Switch between masked and plain password input, keeping the cursor position
        if (isVisible) {
            // TYPE_CLASS_TEXT is OR-ed in because a text variation takes effect only within the
            // text input class.
            newInputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
            iconRes = ResourceIds.zenletia_login_ic_eye0;
        } else {
            newInputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT;
            iconRes = ResourceIds.zenletia_login_ic_eye1;
        }

        toggleButton.setImageResource(iconRes);
        // The end position is read before setInputType and reapplied right after it.
        int cursorPosition = passwordField.getSelectionEnd();
        passwordField.setInputType(newInputType);
        passwordField.setSelection(cursorPosition);
    }
}
