package com.albedor.scd.app.encryption.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * REST client for the encryption endpoints.
 */
public interface EncryptionApi {

    /**
     * Fetch the e2ee data.
     *
     * @return the call for the e2ee endpoint
     */
    @Headers("X-Same-Domain: 1")
    @GET("encryption/e2ee")
    Call<JsonObject> fetchE2eeConfig();
}
