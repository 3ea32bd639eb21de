/*
 * Wraps the document signing check in the shared RequestExecutor, using Void as the first type
 * argument and body types that add nothing to the session bodies.
 */
package com.albedor.tpmw.mws.v2.authentication.documentsigning;

import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.v2.AuthenticationRetryExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

/**
 * MWS request for checking a document signing authentication.
 */
public class CheckDocumentSigningAuthRequestV2 extends
        RequestExecutor<Void, CheckDocumentSigningAuthRequestV2.RequestBody, CheckDocumentSigningAuthRequestV2.ResponseBody> {

    /**
     * Takes an AuthenticationRetryExecutorV2 rather than a Transport, as
     * StartIdentifiersAuthRequestV2 does, and passes it to the superclass unchanged.
     */
    public CheckDocumentSigningAuthRequestV2(
            AuthenticationRetryExecutorV2<Void, RequestBody, ResponseBody> executor) {
        super(executor);
    }

    /**
     * Both empty subclasses inherit every field, but they give the check endpoint its own distinct
     * types.
     */
    public static class RequestBody extends SessionExecutorV2.RequestBody {
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
    }
}
