package com.albedor.tpmw.mws.v2.authentication.lockscreen;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.authentication.EnrollPublicKeyRequestV2;

/**
 * Enrolls the lock screen public key with the back end, as a step of the given authentication flow.
 */
public class EnrollLockscreenRequestV2 extends EnrollPublicKeyRequestV2 {

    public EnrollLockscreenRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
