/*
 * Copies two string resource ids from the auth library's R class into static final int fields.
 */
package core.kit.sdk.login;

import lib.sdk.core.auth.R;

/**
 * Texts of the forgot-password and one-tap register dialogs.
 */
public final class LoginStrings {
    public static final int zenletia_login_toast_invalidEmail = R.string.zenletia_login_toast_invalidEmail;
    public static final int zenletia_login_btn_login = R.string.zenletia_login_btn_login;
}
