/*
 * Holds the four values needed to finish a document signing authentication: the start request id,
 * the signed app instance challenge, the signed document ids and the flow id. A caller fills a
 * BuilderImpl through its setters, which reject null at once, and then calls build. Build reports
 * every unset value in one exception, or else creates the holder through the private constructor.
 * Because the fields are final and can never be null, equals and hashCode compare all four by
 * value without null checks.
 */
package com.albedor.tpmw.mws.v2.authentication.documentsigning;

import com.albedor.tpmw.authentication.flow.AuthFlowId;

import java.util.List;

/**
 * This class is package-private and final, so other code sees only the abstract
 * FinishDocumentSigningAuthInput type. Its constructor is private and is called only from
 * BuilderImpl.build.
 */
final class FinishDocumentSigningAuthInputImpl extends FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput {
    private final String startRequestId;
    private final String signedAppInstanceChallenge;
    /**
     * The list reference is kept exactly as given, from the setter through build to this field. If
     * the caller later changes that list, the getter, equals and hashCode all see the change.
     */
    private final List<String> signedDocumentIds;
    private final AuthFlowId authFlowId;

    @Override
    public AuthFlowId getAuthFlowId() {
        return authFlowId;
    }

    @Override
    public String getSignedAppInstanceChallenge() {
        return signedAppInstanceChallenge;
    }

    @Override
    public List<String> getSignedDocumentIds() {
        return signedDocumentIds;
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
        // Accepts any FinishDocumentSigningAuthInput, not only this class, and reads the other
        // side through its getters. So another implementation holding equal values compares equal.
        if (o instanceof FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput) {
            FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput that = (FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput) o;
            // List equality is ordered: the same document ids in a different order make two inputs
            // unequal.
            return this.startRequestId.equals(that.getStartRequestId())
                   && this.signedAppInstanceChallenge.equals(that.getSignedAppInstanceChallenge())
                   && this.signedDocumentIds.equals(that.getSignedDocumentIds())
                   && this.authFlowId.equals(that.getAuthFlowId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash in a fixed order, and int overflow
        // simply wraps. For example, if startRequestId hashes to 3, h goes from 1 to 1000003 to
        // 1000003 ^ 3 = 1000000. Another implementation that equals accepts gets the same hash
        // only if it uses this exact formula.
        int h = 1;
        h *= 1000003;
        h ^= this.startRequestId.hashCode();
        h *= 1000003;
        h ^= this.signedAppInstanceChallenge.hashCode();
        h *= 1000003;
        h ^= this.signedDocumentIds.hashCode();
        h *= 1000003;
        h ^= this.authFlowId.hashCode();
        return h;
    }

    /**
     * Lists all four fields under the label Input, not under the class name.
     */
    @Override
    public String toString() {
        return "Input{"
               + "startRequestId=" + startRequestId + ", "
               + "signedAppInstanceChallenge=" + signedAppInstanceChallenge + ", "
               + "signedDocumentIds=" + signedDocumentIds + ", "
               + "authFlowId=" + authFlowId
               + "}";
    }

    /**
     * Values reach this constructor only after build has checked that none of them is null.
     */
    private FinishDocumentSigningAuthInputImpl(
            String startRequestId,
            String signedAppInstanceChallenge,
            List<String> signedDocumentIds,
            AuthFlowId authFlowId) {
        this.startRequestId = startRequestId;
        this.signedAppInstanceChallenge = signedAppInstanceChallenge;
        this.signedDocumentIds = signedDocumentIds;
        this.authFlowId = authFlowId;
    }

    /**
     * Mutable builder whose fields stay null until set; build relies on that null to detect what
     * is missing. Setting a value again overwrites it, and each call to build creates a new input
     * from the current values.
     */
    static final class BuilderImpl extends FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput.Builder {
        private String startRequestId;
        private String signedAppInstanceChallenge;
        private List<String> signedDocumentIds;
        private AuthFlowId authFlowId;

        @Override
        public FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput.Builder setAuthFlowId(AuthFlowId authFlowId) {
            // A null is rejected here and the previous value is kept, so a null can never reach a
            // built input.
            if (authFlowId == null) {
                throw new NullPointerException("Null authFlowId");
            }
            this.authFlowId = authFlowId;
            return this;
        }

        @Override
        public FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput build() {
            // Adds each missing name with a leading space, so one message lists every gap. For
            // example, with only startRequestId set, the message ends with ":
            // signedAppInstanceChallenge signedDocumentIds authFlowId".
            String missing = "";
            if (this.startRequestId == null) {
                missing += " startRequestId";
            }
            if (this.signedAppInstanceChallenge == null) {
                missing += " signedAppInstanceChallenge";
            }
            if (this.signedDocumentIds == null) {
                missing += " signedDocumentIds";
            }
            if (this.authFlowId == null) {
                missing += " authFlowId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new FinishDocumentSigningAuthInputImpl(
                    this.startRequestId,
                    this.signedAppInstanceChallenge,
                    this.signedDocumentIds,
                    this.authFlowId);
        }

        @Override
        public FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput.Builder setSignedAppInstanceChallenge(String signedAppInstanceChallenge) {
            if (signedAppInstanceChallenge == null) {
                throw new NullPointerException("Null signedAppInstanceChallenge");
            }
            this.signedAppInstanceChallenge = signedAppInstanceChallenge;
            return this;
        }

        @Override
        public FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput.Builder setSignedDocumentIds(List<String> signedDocumentIds) {
            // Only the list itself is checked: an empty list, or a list with null elements, still
            // passes.
            if (signedDocumentIds == null) {
                throw new NullPointerException("Null signedDocumentIds");
            }
            this.signedDocumentIds = signedDocumentIds;
            return this;
        }

        @Override
        public FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput.Builder setStartRequestId(String startRequestId) {
            if (startRequestId == null) {
                throw new NullPointerException("Null startRequestId");
            }
            this.startRequestId = startRequestId;
            return this;
        }
    }
}
