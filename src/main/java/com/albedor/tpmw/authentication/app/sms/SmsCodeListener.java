package com.albedor.tpmw.authentication.app.sms;

/**
 * Listener implemented by clients that are interested in OTPs.
 */
public interface SmsCodeListener {

    /**
     * Called whenever an OTP is successfully read from the incoming message.
     *
     * @param oneTimePassword the one time password read from the incoming message.
     */
    void onSmsCode(String oneTimePassword);

}
