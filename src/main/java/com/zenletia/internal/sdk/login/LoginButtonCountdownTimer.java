/*
 * Counts down four seconds on SimpleLoginDialog's login button by showing the login label followed
 * by the seconds left. At the end it shows the plain label and submits the login automatically if
 * the dialog's attemptCount is still zero.
 */
package com.zenletia.internal.sdk.login;

import android.os.CountDownTimer;

import core.kit.sdk.login.LoginStrings;

final class LoginButtonCountdownTimer extends CountDownTimer {

    final SimpleLoginDialog owner;
    /**
     * The constructor shows the label with 4. Each onTick lowers the number by one, and onFinish
     * forces it to 0, which leaves only the label.
     */
    int remainingSeconds = 4;

    LoginButtonCountdownTimer(SimpleLoginDialog owner) {
        super(4 * 1000, 1000);
        this.owner = owner;
        updateButtonText();
    }

    private void updateButtonText() {
        String loginLabel = owner.getContext().getString(LoginStrings.zenletia_login_btn_login);
        // At zero or below the number is dropped, so no "0" or negative count is ever shown.
        String loadingLabel = remainingSeconds > 0 ? loginLabel + remainingSeconds : loginLabel;
        owner.loginButton.setText(loadingLabel);
    }

    @Override
    public final void onFinish() {
        remainingSeconds = 0;
        updateButtonText();
        if (owner.attemptCount == 0) SimpleLoginDialog.submitLogin(owner);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        remainingSeconds--;
        updateButtonText();
    }
}
