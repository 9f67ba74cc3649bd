/*
 * Copies one layout resource id from the auth library's R class into a static field.
 */
package sdk.shared.core.login;

import lib.sdk.core.auth.R;

/**
 * The forgot-password dialog's layout.
 */
public final class Layouts {
    public static final int zenletia_login_dialog_forget_password = R.layout.zenletia_login_dialog_forget_password;
}
