/*
 * Immutable implementation of CustomRequestV2.PathParams holding an optional feature and a
 * required endpoint. The constructor rejects nulls for both. equals, hashCode and toString use the
 * two fields, so equal values from any PathParams implementation compare equal.
 */
package com.albedor.tpmw.mws.v2.custom;

import com.google.common.base.Optional;

final class PathParamsValue extends CustomRequestV2.PathParams {

    private final Optional<String> feature;
    private final String endpoint;

    PathParamsValue(
            Optional<String> feature,
            String endpoint) {
        // The feature must itself be a non-null Optional; an absent value is how "no feature" is
        // expressed.
        if (feature == null) {
            throw new NullPointerException("Null feature");
        }
        this.feature = feature;
        if (endpoint == null) {
            throw new NullPointerException("Null endpoint");
        }
        this.endpoint = endpoint;
    }

    @Override
    public Optional<String> feature() {
        return feature;
    }

    @Override
    public String endpoint() {
        return endpoint;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        } else if (that instanceof CustomRequestV2.PathParams) {
            CustomRequestV2.PathParams pathParams = (CustomRequestV2.PathParams) that;
            return this.feature.equals(pathParams.feature())
                    && this.endpoint.equals(pathParams.endpoint());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Same multiply-by-1000003-then-XOR folding as InputValue, feature first, then endpoint.
        int hashCode = 1;
        hashCode *= 1000003;
        hashCode ^= feature.hashCode();
        hashCode *= 1000003;
        hashCode ^= endpoint.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        return "PathParams{"
                + "feature=" + feature + ", "
                + "endpoint=" + endpoint
                + "}";
    }
}
