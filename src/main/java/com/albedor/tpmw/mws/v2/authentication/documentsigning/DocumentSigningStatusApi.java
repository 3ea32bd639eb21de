package com.albedor.tpmw.mws.v2.authentication.documentsigning;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface definition for checking a document signing authentication and fetching signed documents.
 */
public interface DocumentSigningStatusApi {

    /**
     * The signed and check endpoints share the documentsigning path prefix but are declared apart
     * from DocumentSigningAuthApi. Each posts its request body.
     */
    @POST("authentication/documentsigning/signed")
    Call<GetSignedScaDocumentsRequestV2.ResponseBody> getSignedScaDocuments(@Body GetSignedScaDocumentsRequestV2.RequestBody body);

    @POST("authentication/documentsigning/check")
    Call<CheckDocumentSigningAuthRequestV2.ResponseBody> checkDocumentSigningAuth(@Body CheckDocumentSigningAuthRequestV2.RequestBody body);
}
