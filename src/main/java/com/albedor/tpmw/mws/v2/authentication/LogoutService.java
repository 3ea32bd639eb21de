package com.albedor.tpmw.mws.v2.authentication;

import j.b_2;
import j.p.a;
import j.p.o;

/**
 * Implements the logout service against MWS endpoints (API v2).
 */
public interface LogoutService {
    /**
     * Invokes the logout MWS endpoint.
     */
    @o("authentication/logout")
    b_2<LogoutRequestV2.ResponseBody> logout(@a LogoutRequestV2.RequestBody requestBody);
}
