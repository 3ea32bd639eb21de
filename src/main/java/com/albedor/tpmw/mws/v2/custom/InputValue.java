/*
 * Immutable implementation of CustomRequestV2.Input, created only through its nested builder
 * because the constructor is private. The builder demands path parameters and wraps any payload in
 * Optional. It has no requestId setter, so requestId stays absent. equals, hashCode and toString
 * all read the three fields, so two inputs with equal parts compare equal.
 */
package com.albedor.tpmw.mws.v2.custom;

import com.google.gson.JsonElement;

import com.google.common.base.Optional;

final class InputValue extends CustomRequestV2.Input {

    private final CustomRequestV2.PathParams pathParams;
    private final Optional<String> requestId;
    private final Optional<JsonElement> payload;

    @Override
    public CustomRequestV2.PathParams pathParams() {
        return pathParams;
    }

    @Override
    public Optional<JsonElement> payload() {
        return payload;
    }

    @Override
    public Optional<String> requestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object that) {
        // Comparison goes through the other object's accessors, so any Input with equal path
        // params, request id and payload equals this one.
        if (that == this) {
            return true;
        } else if (that instanceof CustomRequestV2.Input) {
            CustomRequestV2.Input input = (CustomRequestV2.Input) that;
            return this.pathParams.equals(input.pathParams())
                    && this.requestId.equals(input.requestId())
                    && this.payload.equals(input.payload());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in by multiplying the running value by 1000003 and XOR-ing
        // in the field hash. The order pathParams, requestId, payload therefore shapes the result.
        int hashCode = 1;
        hashCode *= 1000003;
        hashCode ^= pathParams.hashCode();
        hashCode *= 1000003;
        hashCode ^= requestId.hashCode();
        hashCode *= 1000003;
        hashCode ^= payload.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        return "Input{"
                + "pathParams=" + pathParams + ", "
                + "requestId=" + requestId + ", "
                + "payload=" + payload
                + "}";
    }

    private InputValue(
            CustomRequestV2.PathParams pathParams,
            Optional<String> requestId,
            Optional<JsonElement> payload) {
        this.pathParams = pathParams;
        this.requestId = requestId;
        this.payload = payload;
    }

    static final class InputBuilder extends CustomRequestV2.Input.Builder {
        private CustomRequestV2.PathParams pathParams;
        private Optional<String> requestId = Optional.absent();
        private Optional<JsonElement> payload = Optional.absent();

        @Override
        public CustomRequestV2.Input.Builder pathParams(CustomRequestV2.PathParams pathParams) {
            // A null is refused here at once; build also catches the case where this setter was
            // never called.
            if (pathParams == null) {
                throw new NullPointerException("Null pathParams");
            }
            this.pathParams = pathParams;
            return this;
        }

        @Override
        public CustomRequestV2.Input.Builder payload(JsonElement payload) {
            // Optional.of throws on a null payload, so skip this call to leave the payload absent.
            this.payload = Optional.of(payload);
            return this;
        }

        @Override
        public CustomRequestV2.Input build() {
            // Missing property names are gathered into one message; pathParams is the only
            // required one.
            String missing = "";
            if (this.pathParams == null) {
                missing += " pathParams";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new com.albedor.tpmw.mws.v2.custom.InputValue(
                    this.pathParams,
                    this.requestId,
                    this.payload);
        }
    }
}
