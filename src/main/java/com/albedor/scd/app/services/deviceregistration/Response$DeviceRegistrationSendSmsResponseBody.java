/*
 * Reply to the start of device binding, carrying a single resend timer value.
 */
package com.albedor.scd.app.services.deviceregistration;

import com.albedor.tpmw.mws.MwsPayload;

public final class Response$DeviceRegistrationSendSmsResponseBody implements MwsPayload {
    /**
     * Gson fills this from the payload key "resendRequestTimer". It stays 0 when that key is
     * absent.
     */
    private long resendRequestTimer;

    public final long getResendRequestTimer() {
        return this.resendRequestTimer;
    }

    public final void setResendRequestTimer(long resendRequestTimer) {
        this.resendRequestTimer = resendRequestTimer;
    }
}
