/*
 * Immutable auth step built only through AuthStepValueBuilder, which AuthStep.builder() hands out
 * with the switch type preset to LOCAL. The builder collects type, flow id, additional info,
 * optional start data, switch type and optional alternative step. build() checks the required ones
 * and passes them to the private constructor. AuthProcessor reads the type to choose a handler and
 * returns the flow id when a step chain ends.
 */
package com.albedor.tpmw.authentication.flow;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

/**
 * AuthStep value.
 */
final class AuthStepValue extends AuthStep {
    private final AuthStepType type;
    private final AuthFlowId authFlowId;
    private final AdditionalInfo additionalInfo;
    private final Optional<StartData> startData;
    /**
     * Backs getSwitchType; toString prints it under the name alternativeAuthStepSwitchType.
     */
    private final SwitchType alternativeSwitchType;
    private final Optional<AuthStep> alternativeStep;

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public SwitchType getSwitchType() {
        return alternativeSwitchType;
    }

    @Override
    public Optional<AuthStep> getAlternativeStep() {
        return alternativeStep;
    }

    @Override
    public AuthFlowId getAuthFlowId() {
        return authFlowId;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }

        // Compares against any AuthStep through its getters; the alternative step is compared by
        // its own equals, so a nested alternative step is compared field by field as well.
        if (object instanceof AuthStep) {
            final AuthStep other = (AuthStep) object;
            return (this.type.equals(other.getType()))
                    && (this.authFlowId.equals(other.getAuthFlowId()))
                    && (this.additionalInfo.equals(other.getAdditionalInfo()))
                    && (this.startData.equals(other.getStartData()))
                    && (this.alternativeSwitchType.equals(other.getSwitchType()))
                    && (this.alternativeStep.equals(other.getAlternativeStep()));
        }

        return false;
    }

    @Override
    public Optional<StartData> getStartData() {
        return startData;
    }

    @Override
    public AuthStepType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Runs six rounds of multiply by 1,000,003 and XOR, one per field in equals, so equal
        // steps hash alike.
        int h = 1;
        h *= 1_000_003;
        h ^= type.hashCode();
        h *= 1_000_003;
        h ^= authFlowId.hashCode();
        h *= 1_000_003;
        h ^= additionalInfo.hashCode();
        h *= 1_000_003;
        h ^= startData.hashCode();
        h *= 1_000_003;
        h ^= alternativeSwitchType.hashCode();
        h *= 1_000_003;
        h ^= alternativeStep.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AuthStep{"
                + "type=" + type + ", "
                + "authFlowId=" + authFlowId + ", "
                + "additionalInfo=" + additionalInfo + ", "
                + "startData=" + startData + ", "
                + "alternativeAuthStepSwitchType=" + alternativeSwitchType + ", "
                + "alternativeStep=" + alternativeStep
                + "}";
    }

    /**
     * Because the constructor is private, every instance passes through build(), and the
     * constructor does no null checks of its own.
     */
    private AuthStepValue(
            AuthStepType type,
            AuthFlowId authFlowId,
            AdditionalInfo additionalInfo,
            Optional<StartData> startData,
            SwitchType alternativeSwitchType,
            Optional<AuthStep> alternativeStep) {
        this.type = type;
        this.authFlowId = authFlowId;
        this.additionalInfo = additionalInfo;
        this.startData = startData;
        this.alternativeSwitchType = alternativeSwitchType;
        this.alternativeStep = alternativeStep;
    }

    static final class AuthStepValueBuilder extends Builder {
        private AuthStepType type;
        private AuthFlowId authFlowId;
        private AdditionalInfo additionalInfo;
        /**
         * Has no default here; the preset LOCAL comes from AuthStep.builder(), so a builder made
         * directly with new must call switchType or build() fails.
         */
        private SwitchType alternativeSwitchType;
        /**
         * The optional fields default to absent, so build() succeeds without startData or
         * alternativeStep ever being set.
         */
        private Optional<StartData> startData = Optional.absent();
        private Optional<AuthStep> alternativeStep = Optional.absent();

        @Override
        public Builder additionalInfo(AdditionalInfo additionalInfo) {
            // Setters reject null at once, so build() only sees null for a field that was never
            // set.
            if (additionalInfo == null) {
                throw new NullPointerException("Null additionalInfo");
            }
            this.additionalInfo = additionalInfo;
            return this;
        }

        @Override
        public Builder switchType(final SwitchType switchType) {
            if (switchType == null) {
                throw new NullPointerException("Null alternativeAuthStepSwitchType");
            }
            this.alternativeSwitchType = switchType;
            return this;
        }

        @Override
        public Builder alternativeStep(final AuthStep alternativeStep) {
            // Guava's Optional.of throws NullPointerException on null, so a null alternative step
            // fails here.
            this.alternativeStep = Optional.of(alternativeStep);
            return this;
        }

        @Override
        public Builder authFlowId(AuthFlowId authFlowId) {
            if (authFlowId == null) {
                throw new NullPointerException("Null authFlowId");
            }
            this.authFlowId = authFlowId;
            return this;
        }

        @Override
        public AuthStep build() {
            // Collects the name of every missing required field before failing, so one exception
            // reports all of them; with type and authFlowId unset the message is "Missing required
            // properties: type authFlowId".
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (this.authFlowId == null) {
                missing += " authFlowId";
            }
            if (this.additionalInfo == null) {
                missing += " additionalInfo";
            }
            if (this.alternativeSwitchType == null) {
                // The message uses the name alternativeAuthStepSwitchType, matching the switchType
                // setter's null message and toString.
                missing += " alternativeAuthStepSwitchType";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AuthStepValue(
                    this.type,
                    this.authFlowId,
                    this.additionalInfo,
                    this.startData,
                    this.alternativeSwitchType,
                    this.alternativeStep
            );
        }

        @Override
        public Builder startData(final Optional<StartData> startData) {
            // Null is rejected; absence must be given as Optional.absent().
            if (startData == null) {
                throw new NullPointerException("Null startData");
            }
            this.startData = startData;
            return this;
        }

        @Override
        public Builder type(AuthStepType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
    }

}
