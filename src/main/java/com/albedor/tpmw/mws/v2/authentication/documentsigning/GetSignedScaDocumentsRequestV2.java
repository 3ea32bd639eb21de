/*
 * Sends an empty session request and returns the response, whose body holds the signed documents.
 * Unlike the start document signing request, nothing here requires the list, so documents can
 * arrive null.
 */
package com.albedor.tpmw.mws.v2.authentication.documentsigning;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.util.List;

/**
 * Fetches the documents the user has signed in document signing steps.
 */
public class GetSignedScaDocumentsRequestV2 extends RequestExecutor<Void, GetSignedScaDocumentsRequestV2.RequestBody, GetSignedScaDocumentsRequestV2.ResponseBody> {

    public GetSignedScaDocumentsRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    public MwsResponse<ResponseBody> fetchSignedDocuments() throws CoreException {
        return execute(RequestData.of(new RequestBody()));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        /**
         * Since no check runs on this list, a caller must handle null as well as an empty list.
         */
        public List<MwsDocumentDtoV2> documents;
    }
}
