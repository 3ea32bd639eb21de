/*
 * Abstract JWS or JWE header holding a required nonce and an immutable map of extra parameters;
 * both builder and of start from a builder whose nonce is already set, so only custom parameters
 * remain optional.
 */
package com.albedor.tpmw.core.signing;

import com.google.common.collect.ImmutableMap;

/**
 * The header part of a JWS or JWE.
 */
public abstract class Header {

    public abstract String getNonce();

    public abstract ImmutableMap<String, Object> getCustomParams();

    public static HeaderBuilder builder(String nonce) {
        return new HeaderValue.HeaderValueBuilder().setNonce(nonce);
    }

    public static Header of(String nonce) {
        return new HeaderValue.HeaderValueBuilder().setNonce(nonce).build();
    }

    public abstract static class HeaderBuilder {

        public abstract Header build();

        public abstract ImmutableMap.Builder<String, Object> getCustomParamsBuilder();

        /**
         * Adds to the lazily created map builder; ImmutableMap rejects a duplicate key when build
         * runs.
         */
        public HeaderBuilder addCustomParam(String key, Object value) {
            getCustomParamsBuilder().put(key, value);
            return this;
        }
    }
}
