/*
 * Holds the four values needed to finish an identifiers authentication: the start request id, the
 * signed app instance challenge, a string-to-string identifiers map and the flow id. Values are
 * set on BuilderImpl, whose setters refuse null. Build then either names every unset value in one
 * IllegalStateException or calls the private constructor. Equality and hashing cover all four
 * fields by value.
 */
package com.albedor.tpmw.mws.v2.authentication.identifiers;

import com.albedor.tpmw.authentication.flow.AuthFlowId;

import java.util.Map;

/**
 * Other code only sees the abstract FinishIdentifiersAuthInput type. Instances come only from
 * BuilderImpl.build, because the constructor is private.
 */
final class FinishIdentifiersAuthInputImpl extends FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput {
    private final String startRequestId;
    private final String signedAppInstanceChallenge;
    /**
     * The map is kept as the same reference the caller passed in, so later changes to it show
     * through the getter, equals and hashCode.
     */
    private final Map<String, String> identifiers;
    private final AuthFlowId authFlowId;

    @Override
    public AuthFlowId getAuthFlowId() {
        return authFlowId;
    }

    @Override
    public Map<String, String> getIdentifiers() {
        return identifiers;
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
        // Matches any FinishIdentifiersAuthInput through its getters, so another implementation
        // with the same values counts as equal.
        if (o instanceof FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput) {
            FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput that = (FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput) o;
            // Map equality ignores entry order, so maps holding the same key-value pairs are equal
            // however they were built.
            return this.startRequestId.equals(that.getStartRequestId())
                   && this.signedAppInstanceChallenge.equals(that.getSignedAppInstanceChallenge())
                   && this.identifiers.equals(that.getIdentifiers())
                   && this.authFlowId.equals(that.getAuthFlowId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field's hash. If startRequestId
        // hashes to 0, h stays 1000003, and the next multiplication overflows and wraps, as int
        // arithmetic does. Equal inputs of another class match this hash only if they use the same
        // steps.
        int h = 1;
        h *= 1000003;
        h ^= this.startRequestId.hashCode();
        h *= 1000003;
        h ^= this.signedAppInstanceChallenge.hashCode();
        h *= 1000003;
        h ^= this.identifiers.hashCode();
        h *= 1000003;
        h ^= this.authFlowId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Prints every field, including the whole identifiers map, under the label Input.
        return "Input{"
               + "startRequestId=" + startRequestId + ", "
               + "signedAppInstanceChallenge=" + signedAppInstanceChallenge + ", "
               + "identifiers=" + identifiers + ", "
               + "authFlowId=" + authFlowId
               + "}";
    }

    /**
     * All four arguments have already been checked as non-null by build.
     */
    private FinishIdentifiersAuthInputImpl(
            String startRequestId,
            String signedAppInstanceChallenge,
            Map<String, String> identifiers,
            AuthFlowId authFlowId) {
        this.startRequestId = startRequestId;
        this.signedAppInstanceChallenge = signedAppInstanceChallenge;
        this.identifiers = identifiers;
        this.authFlowId = authFlowId;
    }

    /**
     * Fields start as null and are set only through setters that reject null, so a null in build
     * always means the value was never set. The builder can be reused: each call to build uses
     * whatever values are set at that moment.
     */
    static final class BuilderImpl extends FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput.Builder {
        private String startRequestId;
        private String signedAppInstanceChallenge;
        private Map<String, String> identifiers;
        private AuthFlowId authFlowId;

        @Override
        public FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput.Builder setAuthFlowId(AuthFlowId authFlowId) {
            if (authFlowId == null) {
                throw new NullPointerException("Null authFlowId");
            }
            this.authFlowId = authFlowId;
            return this;
        }

        @Override
        public FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput build() {
            // Builds the message one name at a time. For example, if everything except identifiers
            // is set, the message is "Missing required properties: identifiers".
            String missing = "";
            if (this.startRequestId == null) {
                missing += " startRequestId";
            }
            if (this.signedAppInstanceChallenge == null) {
                missing += " signedAppInstanceChallenge";
            }
            if (this.identifiers == null) {
                missing += " identifiers";
            }
            if (this.authFlowId == null) {
                missing += " authFlowId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new FinishIdentifiersAuthInputImpl(
                    this.startRequestId,
                    this.signedAppInstanceChallenge,
                    this.identifiers,
                    this.authFlowId);
        }

        @Override
        public FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput.Builder setIdentifiers(Map<String, String> identifiers) {
            // Only the map reference is checked; an empty map, or null keys and values inside it,
            // are accepted.
            if (identifiers == null) {
                throw new NullPointerException("Null identifiers");
            }
            this.identifiers = identifiers;
            return this;
        }

        @Override
        public FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput.Builder setSignedAppInstanceChallenge(String signedAppInstanceChallenge) {
            if (signedAppInstanceChallenge == null) {
                throw new NullPointerException("Null signedAppInstanceChallenge");
            }
            this.signedAppInstanceChallenge = signedAppInstanceChallenge;
            return this;
        }

        @Override
        public FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput.Builder setStartRequestId(String startRequestId) {
            if (startRequestId == null) {
                throw new NullPointerException("Null startRequestId");
            }
            this.startRequestId = startRequestId;
            return this;
        }
    }
}
