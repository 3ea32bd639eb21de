/*
 * Builds the OTP presenter for one authentication step. It takes the OtpService from the AuthApp
 * dependency container, so callers only have to supply the step.
 */
package com.albedor.tpmw.authentication.app.otp.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.otp.OtpPresenter;
import com.albedor.tpmw.authentication.app.otp.impl.OtpPresenterImpl;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.otp.OtpService;

public final class OtpPresenterFactory {

    public static OtpPresenter create(AuthStep authStep) {
        OtpService otpService = AuthApp.getDependency().getOtpService();
        return OtpPresenterImpl.create(authStep, otpService);
    }
}
