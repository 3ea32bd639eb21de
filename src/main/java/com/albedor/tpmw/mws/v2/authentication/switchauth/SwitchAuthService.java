package com.albedor.tpmw.mws.v2.authentication.switchauth;

import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import j.b_2;
import j.p.a;
import j.p.o;

/**
 * Implements the switch authentication service against MWS endpoints (API version 2).
 */
public interface SwitchAuthService {
    /**
     * Gets a new remote instruction to continue the authentication.
     */
    @o("authentication/switch")
    b_2<SessionExecutorV2.ResponseBody> switchAuth(@a final SessionExecutorV2.RequestBody body);
}
