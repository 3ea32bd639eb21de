/*
 * Immutable SigningParams holding an optional nonce and a map of claims, created by
 * PayloadValueBuilder. Unlike Header, no property is required, so build raises no missing-property
 * error, and an untouched builder yields an absent nonce and an empty claim map. Equality matches
 * any SigningParams implementation with equal nonce and claims.
 */
package com.albedor.tpmw.core.signing;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

final class PayloadValue extends SigningParams {

    private final Optional<String> nonce;

    private final ImmutableMap<String, Object> customParams;

    private PayloadValue(Optional<String> nonce, ImmutableMap<String, Object> customParams) {
        this.nonce = nonce;
        this.customParams = customParams;
    }

    @Override
    public ImmutableMap<String, Object> claims() {
        return customParams;
    }

    @Override
    public Optional<String> nonce() {
        return nonce;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SigningParams) {
            SigningParams that = (SigningParams) o;
            return nonce.equals(that.nonce()) && customParams.equals(that.claims());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the nonce and claim hashes with the multiplier 1000003, matching the two fields
        // that equals compares.
        return (nonce.hashCode() ^ 1000003) * 1000003 ^ customParams.hashCode();
    }

    @Override
    public String toString() {
        return "Payload{nonce=" + nonce + ", customParams=" + customParams + "}";
    }

    static final class PayloadValueBuilder extends SigningParams.SigningParamsBuilder {

        private ImmutableMap.Builder<String, Object> customParamsBuilder;

        private ImmutableMap<String, Object> customParams;

        private Optional<String> nonce = Optional.absent();

        @Override
        public SigningParams build() {
            // claimsBuilder creates the map builder on first call; if it was used its entries
            // become the claims, otherwise the empty map is used, so claims() never returns null.
            if (customParamsBuilder != null) {
                customParams = customParamsBuilder.build();
            } else if (customParams == null) {
                customParams = ImmutableMap.of();
            }
            return new PayloadValue(nonce, customParams);
        }

        @Override
        public ImmutableMap.Builder<String, Object> claimsBuilder() {
            if (customParamsBuilder == null) {
                customParamsBuilder = ImmutableMap.builder();
            }
            return customParamsBuilder;
        }
    }
}
