/*
 * Concrete value class behind HttpClientConfig and its builder. BuilderImpl collects the three
 * settings, and build checks that each was set before creating the immutable value. equals,
 * hashCode and toString all work on the same three fields.
 */
package com.albedor.scd.app.network;

final class HttpClientConfigValue extends HttpClientConfig {
    private HttpClientConfigValue(String commercialBaseUrl, long connectTimeoutInSeconds, long readTimeoutInSeconds) {
        this.commercialBaseUrl = commercialBaseUrl;
        this.connectTimeoutInSeconds = connectTimeoutInSeconds;
        this.readTimeoutInSeconds = readTimeoutInSeconds;
    }

    @Override
    public String getCommercialBaseUrl() {
        return commercialBaseUrl;
    }

    @Override
    public long getConnectTimeoutInSeconds() {
        return connectTimeoutInSeconds;
    }

    @Override
    public long getReadTimeoutInSeconds() {
        return readTimeoutInSeconds;
    }

    private final String commercialBaseUrl;
    private final long connectTimeoutInSeconds;
    private final long readTimeoutInSeconds;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters, so any HttpClientConfig with the same URL and timeouts is
        // equal; null fails instanceof and gives false.
        if (o instanceof HttpClientConfig) {
            HttpClientConfig that = (HttpClientConfig) o;
            return this.commercialBaseUrl.equals(that.getCommercialBaseUrl())
                    && this.connectTimeoutInSeconds == that.getConnectTimeoutInSeconds()
                    && this.readTimeoutInSeconds == that.getReadTimeoutInSeconds();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before XOR-ing in each field in turn, so the result depends on
        // field order.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= commercialBaseUrl.hashCode();
        h$ *= 1000003;
        // Folds the high 32 bits of the long into the low ones before the compound assignment
        // narrows to int; a 30-second timeout contributes 0 ^ 30 = 30.
        h$ ^= (connectTimeoutInSeconds >>> 32) ^ connectTimeoutInSeconds;
        h$ *= 1000003;
        h$ ^= (readTimeoutInSeconds >>> 32) ^ readTimeoutInSeconds;
        return h$;
    }

    @Override
    public String toString() {
        return "HttpClientConfig{"
                + "commercialBaseUrl=" + commercialBaseUrl + ", "
                + "connectTimeoutInSeconds=" + connectTimeoutInSeconds + ", "
                + "readTimeoutInSeconds=" + readTimeoutInSeconds
                + "}";
    }

    static final class BuilderImpl extends Builder {
        private String commercialBaseUrl;
        /**
         * Boxed so that null means "never set" while a timeout of 0 still counts as set.
         */
        private Long connectTimeoutInSeconds;
        private Long readTimeoutInSeconds;

        BuilderImpl() {
        }

        @Override
        public Builder setCommercialBaseUrl(String commercialBaseUrl) {
            // Null is rejected at once, so build's missing check for the URL only fires when this
            // setter was never called.
            if (commercialBaseUrl == null) {
                throw new NullPointerException("Null commercialBaseUrl");
            }
            this.commercialBaseUrl = commercialBaseUrl;
            return this;
        }

        @Override
        public Builder setConnectTimeoutInSeconds(long connectTimeoutInSeconds) {
            this.connectTimeoutInSeconds = connectTimeoutInSeconds;
            return this;
        }

        @Override
        public Builder setReadTimeoutInSeconds(long readTimeoutInSeconds) {
            this.readTimeoutInSeconds = readTimeoutInSeconds;
            return this;
        }

        @Override
        public HttpClientConfig build() {
            // Names of unset properties are appended with a leading space; setting only the URL
            // yields "Missing required properties: connectTimeoutInSeconds readTimeoutInSeconds".
            String missing = "";
            if (this.commercialBaseUrl == null) {
                missing += " commercialBaseUrl";
            }
            if (this.connectTimeoutInSeconds == null) {
                missing += " connectTimeoutInSeconds";
            }
            if (this.readTimeoutInSeconds == null) {
                missing += " readTimeoutInSeconds";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder is not reset, so calling build again returns another equal value.
            return new HttpClientConfigValue(
                    this.commercialBaseUrl,
                    this.connectTimeoutInSeconds,
                    this.readTimeoutInSeconds
            );
        }

    }

}
