/*
 * Immutable value holding the four inputs of the finish-credentials request, built only through
 * its nested builder. Each builder setter rejects null at once. build lists every property still
 * unset in one IllegalStateException and only then calls the private constructor, so every
 * instance has four non-null fields. equals and hashCode rely on that and dereference the fields
 * without checks.
 */
package com.albedor.tpmw.mws.v2.authentication.credentials;

import com.albedor.tpmw.authentication.flow.AuthFlowId;

import java.util.Objects;

/**
 * Parameters passed by callers for the finish credentials auth interaction.
 */
/* package-private */
final class FinishCredentialsAuthInput extends FinishCredentialsAuthRequestV2.Input {
    private final String startRequestId;
    private final String signedAppInstanceChallenge;
    private final String credentials;
    private final AuthFlowId authFlowId;

    /**
     * Private, so the builder's checks are the only way to create an instance.
     */
    private FinishCredentialsAuthInput(String startRequestId, String signedAppInstanceChallenge, String credentials,
        AuthFlowId authFlowId) {
        this.startRequestId = startRequestId;
        this.signedAppInstanceChallenge = signedAppInstanceChallenge;
        this.credentials = credentials;
        this.authFlowId = authFlowId;
    }

    @Override
    public AuthFlowId getAuthFlowId() {
        return authFlowId;
    }

    @Override
    public String getCredentials() {
        return credentials;
    }

    @Override
    public String getSignedAppInstanceChallenge() {
        return signedAppInstanceChallenge;
    }

    @Override
    public String getStartRequestId() {
        return startRequestId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is checked against the abstract Input type, not this class, and compares the
        // four values through their getters.
        if (o instanceof FinishCredentialsAuthRequestV2.Input) {
            FinishCredentialsAuthRequestV2.Input that = (FinishCredentialsAuthRequestV2.Input) o;
            return startRequestId.equals(that.getStartRequestId())
                && signedAppInstanceChallenge.equals(that.getSignedAppInstanceChallenge())
                && credentials.equals(that.getCredentials())
                && authFlowId.equals(that.getAuthFlowId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the four field hashes in the same order that equals compares them, so instances
        // with equal fields give equal hashes.
        return (((startRequestId.hashCode() ^ 0xf4243) * 1000003 ^ signedAppInstanceChallenge.hashCode()) * 1000003
            ^ credentials.hashCode()) * 1000003 ^ authFlowId.hashCode();
    }

    @Override
    public String toString() {
        return "Input{startRequestId=" + startRequestId + ", signedAppInstanceChallenge=" + signedAppInstanceChallenge
            + ", credentials=" + credentials + ", authFlowId=" + authFlowId + "}";
    }

    /**
     * Holds each property as null until its setter is called. Setters may come in any order, and a
     * later call replaces the earlier value.
     */
    static final class FinishCredentialsAuthInputBuilder extends FinishCredentialsAuthRequestV2.Input.InputBuilder {
        private String startRequestId;
        private String signedAppInstanceChallenge;
        private String credentials;
        private AuthFlowId authFlowId;

        @Override
        public FinishCredentialsAuthRequestV2.Input.InputBuilder setAuthFlowId(AuthFlowId authFlowId) {
            // Objects.requireNonNull throws NullPointerException with this message, so a null
            // fails here rather than at build.
            Objects.requireNonNull(authFlowId, "Null authFlowId");
            this.authFlowId = authFlowId;
            return this;
        }

        @Override
        public FinishCredentialsAuthRequestV2.Input build() {
            // Missing names are appended in a fixed order, each with a leading space. With only
            // credentials and authFlowId set, the message reads "Missing required properties:
            // startRequestId signedAppInstanceChallenge".
            String missing = "";
            if (startRequestId == null) {
                missing = missing + " startRequestId";
            }
            if (signedAppInstanceChallenge == null) {
                missing = missing + " signedAppInstanceChallenge";
            }
            if (credentials == null) {
                missing = missing + " credentials";
            }
            if (authFlowId == null) {
                missing = missing + " authFlowId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Reached only when all four properties are set.
            return new FinishCredentialsAuthInput(startRequestId, signedAppInstanceChallenge, credentials, authFlowId);
        }

        /**
         * Like the other setters, it returns the builder itself so calls can be chained.
         */
        @Override
        public FinishCredentialsAuthRequestV2.Input.InputBuilder setCredentials(String credentials) {
            Objects.requireNonNull(credentials, "Null credentials");
            this.credentials = credentials;
            return this;
        }

        @Override
        public FinishCredentialsAuthRequestV2.Input.InputBuilder setSignedAppInstanceChallenge(
            String signedAppInstanceChallenge) {
            Objects.requireNonNull(signedAppInstanceChallenge, "Null signedAppInstanceChallenge");
            this.signedAppInstanceChallenge = signedAppInstanceChallenge;
            return this;
        }

        @Override
        public FinishCredentialsAuthRequestV2.Input.InputBuilder setStartRequestId(String startRequestId) {
            Objects.requireNonNull(startRequestId, "Null startRequestId");
            this.startRequestId = startRequestId;
            return this;
        }
    }
}
