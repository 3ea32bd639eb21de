package com.albedor.scd.app.config;

import com.albedor.scd.app.network.ApiClients;
import com.albedor.scd.app.network.HttpClientConfig;
import com.albedor.tpmw.mws.config.MwsConfig;

/**
 * A class to hold the scd configurations.
 */
public final class ScdConfigHolder {
    /**
     * Stays null until init runs, and getConfig returns null before that. Each init call replaces
     * the previous clients.
     */
    private static ApiClients config;

    /**
     * @return The api clients.
     */
    public static ApiClients getConfig() {
        return config;
    }

    /**
     * Initialize the api clients.
     *
     * @param mwsConfig The MWS configuration values.
     * @param scdConfig The configuration values.
     */
    public static void init(MwsConfig mwsConfig, final ScdConfig scdConfig) {
        // Timeouts come from the MWS configuration, while the base URL is the commercial URL from
        // the SCD configuration.
        config = ApiClients.create(HttpClientConfig.builder()
                .setReadTimeoutInSeconds(mwsConfig.getReadTimeout())
                .setConnectTimeoutInSeconds(mwsConfig.getConnectTimeout())
                .setCommercialBaseUrl(scdConfig.getCommercialBaseUrl())
                .build());
    }
}
