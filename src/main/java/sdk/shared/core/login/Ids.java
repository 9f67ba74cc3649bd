/*
 * Copies two view id resources from the auth library's R class into static fields.
 */
package sdk.shared.core.login;

import lib.sdk.core.auth.R;

/**
 * The forgot-password dialog's view ids.
 */
public final class Ids {
    public static final int zenletia_email = R.id.zenletia_email;
    public static final int zenletia_ok = R.id.zenletia_ok;
}
