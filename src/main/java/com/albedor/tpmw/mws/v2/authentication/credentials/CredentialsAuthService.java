package com.albedor.tpmw.mws.v2.authentication.credentials;

import j.b_2;
import j.p.a;
import j.p.o;

/**
 * Implements the Credentials authentication service against MWS endpoints (API version 2).
 */
public interface CredentialsAuthService {
    /**
     * Call the Credentials authentication init endpoint on MWS.
     */
    @o("authentication/credentials/start")
    b_2<StartCredentialsAuthRequestV2.ResponseBody> start(@a final StartCredentialsAuthRequestV2.RequestBody body);

    /**
     * Call the Credentials authentication finish endpoint on MWS.
     */
    @o("authentication/credentials/finish")
    b_2<FinishCredentialsAuthRequestV2.ResponseBody> finish(@a final FinishCredentialsAuthRequestV2.RequestBody body);
}
