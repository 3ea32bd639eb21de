/*
 * Reply to a finished binding; it declares no fields, so Gson drops whatever the payload contains.
 */
package com.albedor.scd.app.services.deviceregistration;

import com.albedor.tpmw.mws.MwsPayload;

public final class Response$DeviceRegistrationConfirmationResponseBody implements MwsPayload {
}
