/*
 * Builds the two HTTP API proxies the app uses from one configuration. create makes a single
 * OkHttp client with the configured connect and read timeouts, wraps it in one Retrofit instance
 * aimed at the commercial base URL with Gson for JSON bodies, and asks Retrofit for an
 * EncryptionApi and a MaintenanceApi implementation. Both proxies therefore share the same
 * connection settings, base URL and converter.
 */
package com.albedor.scd.app.network;

import com.albedor.scd.app.encryption.api.EncryptionApi;
import com.albedor.scd.app.maintenance.api.MaintenanceApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClients {
    private EncryptionApi cardApi;
    private MaintenanceApi enrollmentApi;

    private ApiClients(
            EncryptionApi cardApi,
            MaintenanceApi enrollmentApi) {

        this.cardApi = cardApi;
        this.enrollmentApi = enrollmentApi;
    }

    public static ApiClients create(HttpClientConfig config) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Timeouts are read as whole seconds, and OkHttp treats a value of 0 as no timeout.
        httpClientBuilder.connectTimeout(config.getConnectTimeoutInSeconds(), TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(config.getReadTimeoutInSeconds(), TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getCommercialBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();
        return new ApiClients(
                retrofit.create(EncryptionApi.class),
                retrofit.create(MaintenanceApi.class)
        );
    }

    public EncryptionApi getCardApi() {
        return cardApi;
    }

    public MaintenanceApi getEnrollmentApi() {
        return enrollmentApi;
    }
}
