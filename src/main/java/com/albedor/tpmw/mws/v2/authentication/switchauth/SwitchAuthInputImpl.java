/*
 * Immutable single-field input for SwitchAuthExecutor.switchAuthStep, created through
 * SwitchAuthExecutor.SwitchAuthInput.builder(), which returns the nested builder. The builder's
 * setter rejects null, and build refuses to run without a flow id, so every instance holds a
 * non-null AuthFlowId.
 */
package com.albedor.tpmw.mws.v2.authentication.switchauth;

import com.albedor.tpmw.authentication.flow.AuthFlowId;

import java.util.Objects;

/**
 * Represents the input for the executor that gets the new remote instruction from the backend.
 */
final class SwitchAuthInputImpl extends SwitchAuthExecutor.SwitchAuthInput {
    private final AuthFlowId authFlowId;

    private SwitchAuthInputImpl(AuthFlowId authFlowId) {
        this.authFlowId = authFlowId;
    }

    @Override
    public AuthFlowId getAuthFlowId() {
        return authFlowId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any SwitchAuthInput implementation with an equal flow id, which is read through
        // its getter.
        if (o instanceof SwitchAuthExecutor.SwitchAuthInput) {
            SwitchAuthExecutor.SwitchAuthInput that = (SwitchAuthExecutor.SwitchAuthInput) o;
            return authFlowId.equals(that.getAuthFlowId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived only from the flow id, so inputs that are equal by equals also hash alike.
        return authFlowId.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "Input{authFlowId=" + authFlowId + "}";
    }

    static final class SwitchAuthInputImplBuilder extends SwitchAuthExecutor.SwitchAuthInput.SwitchAuthInputBuilder {
        private AuthFlowId authFlowId;

        /* package */ SwitchAuthInputImplBuilder() {}

        @Override
        public SwitchAuthExecutor.SwitchAuthInput.SwitchAuthInputBuilder setAuthFlowId(AuthFlowId authFlowId) {
            Objects.requireNonNull(authFlowId, "Null authFlowId");
            this.authFlowId = authFlowId;
            return this;
        }

        @Override
        public SwitchAuthExecutor.SwitchAuthInput build() {
            // Builds the missing-property message the same way as the other builders, giving
            // "Missing required properties: authFlowId" when the setter was never called.
            String missing = "";
            if (authFlowId == null) {
                missing = missing + " authFlowId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new SwitchAuthInputImpl(authFlowId);
        }
    }
}
