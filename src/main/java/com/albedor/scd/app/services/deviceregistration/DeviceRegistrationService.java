/*
 * Contract for the two device binding calls. sendSms starts binding for a device id, and
 * confirmRegistration finishes it with a code. Both may throw CoreException.
 */
package com.albedor.scd.app.services.deviceregistration;

import com.albedor.tpmw.core.errors.CoreException;

public interface DeviceRegistrationService {
    Response$DeviceRegistrationConfirmationResponseBody confirmRegistration(String deviceId, String verificationCode) throws CoreException;

    Response$DeviceRegistrationSendSmsResponseBody sendSms(String deviceId) throws CoreException;
}
