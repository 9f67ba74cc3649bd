/*
 * Copies two toast string resource ids from the auth library's R class into static final int
 * fields.
 */
package sdk.shared.core.login;

import lib.sdk.core.auth.R;

/**
 * The login dialog's toasts.
 */
public final class Strings {
    public static final int zenletia_login_toast_emptyUsernameOrPassword = R.string.zenletia_login_toast_emptyUsernameOrPassword;
    public static final int zenletia_login_toast_invalidUsernameOrPassword = R.string.zenletia_login_toast_invalidUsernameOrPassword;
}
