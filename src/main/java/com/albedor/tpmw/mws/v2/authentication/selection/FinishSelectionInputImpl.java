/*
 * Immutable value holding the four inputs of a finish-selection call, with a builder that makes
 * sure all four are set and non-null. Setters reject null at once, and build reports every
 * property still unset before calling the private constructor. equals and hashCode use the same
 * four fields in the same order, and equals accepts any FinishSelectionInput, not only this class.
 */
package com.albedor.tpmw.mws.v2.authentication.selection;

import com.albedor.tpmw.authentication.flow.AuthFlowId;

import java.util.Objects;

final class FinishSelectionInputImpl extends FinishSelectionAuthRequestV2.FinishSelectionInput {

    /**
     * Each of these is set once through the constructor and is never null.
     */
    private final String startRequestId;
    private final String signedAppInstanceChallenge;
    private final String selectedOption;
    private final AuthFlowId authFlowId;

    @Override
    public AuthFlowId authFlowId() {
        return authFlowId;
    }

    @Override
    public String selectedOption() {
        return selectedOption;
    }

    @Override
    public String signedAppInstanceChallenge() {
        return signedAppInstanceChallenge;
    }

    @Override
    public String startRequestId() {
        return startRequestId;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this){
            return true;
        }
        if(o instanceof FinishSelectionAuthRequestV2.FinishSelectionInput){
            FinishSelectionAuthRequestV2.FinishSelectionInput that =
                (FinishSelectionAuthRequestV2.FinishSelectionInput) o;
            // Calling equals directly on these fields works because the builder never lets them be
            // null. A null from the other object's string accessors just gives false.
            return this.startRequestId.equals(that.startRequestId())
                && this.signedAppInstanceChallenge.equals(that.signedAppInstanceChallenge())
                && this.selectedOption.equals(that.selectedOption())
                && this.authFlowId.equals(that.authFlowId());
        }else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For each field in turn, the hash is multiplied by 1000003 and then XORed with that
        // field's hash, and overflow wraps silently. Tracing the first step: 1 * 1000003 =
        // 1000003, and a startRequestId of "a" (hash 97) gives 1000003 ^ 97 = 999970.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= startRequestId.hashCode();
        h$ *= 1000003;
        h$ ^= signedAppInstanceChallenge.hashCode();
        h$ *= 1000003;
        h$ ^= selectedOption.hashCode();
        h$ *= 1000003;
        h$ ^= authFlowId.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // Prints every field, including the signed challenge, in the fixed form
        // Input{startRequestId=..., ...}.
        return "Input{"
            + "startRequestId=" + startRequestId + ", "
            + "signedAppInstanceChallenge=" + signedAppInstanceChallenge + ", "
            + "selectedOption=" + selectedOption + ", "
            + "authFlowId=" + authFlowId
        + "}";
    }

    /**
     * The constructor is private, so instances come only from build, which has already checked all
     * four values.
     */
    private FinishSelectionInputImpl(
            String startRequestId,
            String signedAppInstanceChallenge,
            String selectedOption,
            AuthFlowId authFlowId) {
        this.startRequestId = startRequestId;
        this.signedAppInstanceChallenge = signedAppInstanceChallenge;
        this.selectedOption = selectedOption;
        this.authFlowId = authFlowId;
    }

    /**
     * Mutable builder whose setters return this for chaining. build can be called more than once,
     * each time creating a new instance from the current values.
     */
    static final class FinishSelectionInputBuilder extends
        FinishSelectionAuthRequestV2.FinishSelectionInput.Builder {

        private String startRequestId;
        private String signedAppInstanceChallenge;
        private String selectedOption;
        private AuthFlowId authFlowId;

        @Override
        public FinishSelectionAuthRequestV2.FinishSelectionInput.Builder setAuthFlowId(
            AuthFlowId authFlowId) {
            // Null is rejected here with a NullPointerException that names the property, so a null
            // never reaches build.
            this.authFlowId = Objects.requireNonNull(authFlowId, "Null authFlowId");
            return this;
        }

        @Override
        public FinishSelectionAuthRequestV2.FinishSelectionInput build() {
            // All unset names are collected before failing, so one exception reports every gap.
            // Leaving only selectedOption and authFlowId unset yields "Missing required
            // properties: selectedOption authFlowId".
            String missing = "";
            if ((startRequestId) == null) {
                missing += " startRequestId";
            }
            if ((signedAppInstanceChallenge) == null) {
                missing += " signedAppInstanceChallenge";
            }
            if ((selectedOption) == null) {
                missing += " selectedOption";
            }
            if ((authFlowId) == null) {
                missing += " authFlowId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new FinishSelectionInputImpl(
                    startRequestId,
                    signedAppInstanceChallenge,
                    selectedOption,
                    authFlowId);
        }

        @Override public FinishSelectionAuthRequestV2.FinishSelectionInput.Builder setSelectedOption(
                String selectedOption) {
            this.selectedOption = Objects.requireNonNull(selectedOption, "Null selectedOption");
            return this;
        }

        @Override public FinishSelectionAuthRequestV2.FinishSelectionInput.Builder setSignedAppInstanceChallenge(
                String signedAppInstanceChallenge) {
            this.signedAppInstanceChallenge = Objects.requireNonNull(signedAppInstanceChallenge,
                "Null signedAppInstanceChallenge");
            return this;
        }

        @Override
        public FinishSelectionAuthRequestV2.FinishSelectionInput.Builder setStartRequestId(
                String startRequestId) {
            this.startRequestId = Objects.requireNonNull(startRequestId, "Null startRequestId");
            return this;
        }
    }
}
