package com.albedor.scd.app.encryption.api;

import c.d.b.j_2;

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
    Call<j_2> fetchE2eeConfig();
}
