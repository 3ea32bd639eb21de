/*
 * Declares the finish and start POST endpoints of document signing authentication. Each method
 * sends the RequestBody nested in its request class and returns a Call for the matching
 * ResponseBody, which the caller must execute.
 */
package com.albedor.tpmw.mws.v2.authentication.documentsigning;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface definition for the document signing authentication API.
 */
public interface DocumentSigningAuthApi {

    @POST("authentication/documentsigning/finish")
    Call<FinishDocumentSigningAuthRequestV2.ResponseBody> finishDocumentSigningAuth(@Body FinishDocumentSigningAuthRequestV2.RequestBody body);

    @POST("authentication/documentsigning/start")
    Call<StartDocumentSigningAuthRequestV2.ResponseBody> startDocumentSigningAuth(@Body StartDocumentSigningAuthRequestV2.RequestBody body);

}
