/*
 * Concrete Header produced by HeaderValueBuilder, which collects a nonce and custom parameters and
 * then freezes them into an immutable instance. Equality reads the other side through its getters,
 * so it can match any Header implementation with the same nonce and parameters.
 */
package com.albedor.tpmw.core.signing;

import com.google.common.collect.ImmutableMap;

import java.util.Objects;

final class HeaderValue extends Header {

    private final String nonce;

    private final ImmutableMap<String, Object> customParams;

    private HeaderValue(String nonce, ImmutableMap<String, Object> customParams) {
        this.nonce = nonce;
        this.customParams = customParams;
    }

    @Override
    public ImmutableMap<String, Object> getCustomParams() {
        return customParams;
    }

    @Override
    public String getNonce() {
        return nonce;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Header) {
            Header that = (Header) o;
            return nonce.equals(that.getNonce()) && customParams.equals(that.getCustomParams());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (nonce.hashCode() ^ 1000003) * 1000003 ^ customParams.hashCode();
    }

    @Override
    public String toString() {
        return "Header{nonce=" + nonce + ", customParams=" + customParams + "}";
    }

    static final class HeaderValueBuilder extends Header.HeaderBuilder {

        private String nonce;

        /**
         * Created on the first call to getCustomParamsBuilder; while it is null no custom
         * parameter has been added.
         */
        private ImmutableMap.Builder<String, Object> customParamsBuilder;

        private ImmutableMap<String, Object> customParams;

        @Override
        public Header build() {
            // A builder that was touched supplies the parameters; otherwise the empty map is used,
            // so getCustomParams never returns null. Example: Header.of("n") yields customParams
            // of {}.
            if (customParamsBuilder != null) {
                customParams = customParamsBuilder.build();
            } else if (customParams == null) {
                customParams = ImmutableMap.of();
            }
            String missing = "";
            // The nonce is the only required property; since setNonce already rejects null, this
            // fires only when build runs before setNonce.
            if (nonce == null) {
                missing += " nonce";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new HeaderValue(nonce, customParams);
        }

        @Override
        public ImmutableMap.Builder<String, Object> getCustomParamsBuilder() {
            if (customParamsBuilder == null) {
                customParamsBuilder = ImmutableMap.builder();
            }
            return customParamsBuilder;
        }

        public Header.HeaderBuilder setNonce(String nonce) {
            Objects.requireNonNull(nonce, "Null nonce");
            this.nonce = nonce;
            return this;
        }
    }
}
