package com.albedor.tpmw.mws.v2.authentication.device;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.authentication.EnrollPublicKeyRequestV2;

/**
 * Enrolls the device public key with the back end, as a step of the given authentication flow.
 */
public class EnrollDeviceRequestV2 extends EnrollPublicKeyRequestV2 {

    public EnrollDeviceRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
