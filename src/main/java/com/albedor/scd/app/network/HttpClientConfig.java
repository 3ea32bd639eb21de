/*
 * Abstract immutable settings for the HTTP client: a base URL plus connect and read timeouts in
 * seconds, obtained only through builder(), which returns the package-private
 * HttpClientConfigValue builder that checks all three are set.
 */
package com.albedor.scd.app.network;

public abstract class HttpClientConfig {

    public abstract String getCommercialBaseUrl();

    public abstract long getConnectTimeoutInSeconds();

    public abstract long getReadTimeoutInSeconds();

    public static Builder builder() {
        return new HttpClientConfigValue.BuilderImpl();
    }

    public abstract static class Builder {
        public abstract Builder setCommercialBaseUrl(String commercialBaseUrl);

        public abstract Builder setConnectTimeoutInSeconds(long timeoutInSeconds);

        public abstract Builder setReadTimeoutInSeconds(long timeoutInSeconds);

        public abstract HttpClientConfig build();
    }
}
