package com.albedor.tpmw.authentication.app.otp;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Drives OTP entry for one auth step. requestOtp starts it, resetOtp asks for another code, and
 * submitOtp checks what the user typed.
 */
public abstract class OtpPresenter extends BasePresenter<OtpView> {

    /**
     * Requests a new OTP to be sent.
     */
    public abstract void resetOtp();

    /**
     * Requests a new OTP.
     */
    public abstract void requestOtp();

    /**
     * Starts the validation process of the entered OTP.
     *
     * @param input The input the user entered.
     */
    public abstract void submitOtp(String input);
}
