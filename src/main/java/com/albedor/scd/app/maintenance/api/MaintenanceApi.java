package com.albedor.scd.app.maintenance.api;

import com.albedor.scd.app.data.maintenance.MaintenanceInfoService.MaintenanceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * REST client for the maintenance message endpoints.
 */
public interface MaintenanceApi {

    /**
     * Fetch the maintenance messages.
     *
     * @param acceptLanguageHeader the language
     * @return the maintenance messages response
     */
    @Headers("X-Same-Domain: 1")
    @GET(value = "maintenance-messages?filter=location==app,location==common")
    Call<MaintenanceResponse> fetchMaintenanceMessages(@Header("Accept-Language") String acceptLanguageHeader);
}
