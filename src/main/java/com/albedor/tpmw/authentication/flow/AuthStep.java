package com.albedor.tpmw.authentication.flow;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

/**
 * A AuthStep defines a single authentication step at a time.
 *
 * @see AuthFlowId
 */
public abstract class AuthStep {

    /**
     * Provides the AuthFlowId of the business process.
     *
     * @return the AuthFlowId
     */
    abstract public AuthFlowId getAuthFlowId();

    /**
     * Provides the auth step type.
     *
     * @return the step type.
     */
    abstract public StepType getType();

    /**
     * Provides the AdditionIalInfo of the authentication request.
     *
     * @return the additional info
     */
    abstract public AdditionalInfo getAdditionalInfo();

    /**
     * Provides the potential available start data for the authentication process.
     *
     * @return the start data
     */
    abstract public Optional<StartData> getStartData();

    /**
     * Provides as SwitchType which specifies if the alernative step should be performed on remote or locale
     *
     * @return the switch type
     */
    abstract public SwitchType getSwitchType();

    /**
     * Provides potentially available alternative AuthStep, if available
     *
     * @return the alternative step
     */
    abstract public Optional<AuthStep> getAlternativeStep();

    /**
     * Creates a {@link AuthStepBuilder} instance.
     *
     * @return the step builder
     */
    public static AuthStepBuilder builder() {
        // The switch type is preset to LOCAL, so build() succeeds without an explicit
        // setSwitchType call. Type, flow id and additional info still have to be set.
        return new AuthStepValue.AuthStepValueBuilder().setSwitchType(SwitchType.LOCAL);
    }

    /**
     * Provides the various SwitchType values.
     */
    public enum SwitchType {
        /**
         * This tells whether the alternative step runs locally or remotely. It is required by the
         * builder and never null on a built step.
         */
        LOCAL, REMOTE
    }

    /**
     * Provided the various AuthStep types.
     */
    @SuppressWarnings("squid:S00115")
    public enum StepType {
        /**
         * AuthProcessor.dispatchStep needs a case for every constant. A value added here without
         * one makes that step throw IllegalStateException.
         */
        IDENTIFIER_AUTH,
        CREDENTIAL_AUTH,
        OTP_AUTH,
        DEVICE_AUTH,
        DEVICE_ENROLL,
        BIO_AUTH,
        BIO_ENROLL,
        LOCKSCREEN_AUTH,
        LOCKSCREEN_ENROLL,
        PUSH_NOTIFICATION_AUTH,
        SELECTION_AUTH,
        DOCUMENT_SIGNING_AUTH,
        CUSTOM_AUTH,
        OIDC_AUTH
    }

    /**
     * Auth step start data holder.
     */
    public interface StartData {

        /**
         * Provides the start data key to store the value under.
         *
         * <p>It's up to the registered authentication processors to interpret the meaning of this key.
         *
         * @return the start data key
         */
        String getKey();

        /**
         * Provides the corresponding start data for the auth flow.
         *
         * <p>It's up to the registered authentication processors to interpret the content of this value.
         *
         * @return the start data value
         */
        String getValue();

        /**
         * Builder to build the start data builder
         * @param <BUILDER> the concrete builder type to be returned on chained calls
         */
        interface StartDataBuilder<BUILDER> {

            /**
             * Provides the start data key to store the value under.
             *
             * <p>It's up to the registered authentication processors to interpret the meaning of this key.
             *
             * @return the start data builder
             */
            BUILDER setKey(String key);

            /**
             * Provides the corresponding start data for the auth flow.
             *
             * <p>It's up to the registered authentication processors to interpret the content of this value.
             * @return the start data builder
             */
            BUILDER setValue(String value);

            /**
             * Constructs the start data.
             *
             * @return the start data
             */
            StartData build();
        }
    }

    /**
     * Required before build(): type, authFlowId and additionalInfo. startData and the alternative
     * step default to absent. Passing null to any setter throws NullPointerException.
     */
    public abstract static class AuthStepBuilder {

        /**
         * Provides the AuthFlowId of the business process.
         *
         * @param authFlowId the auth flow id
         * @return the auth step builder
         */
        abstract public AuthStepBuilder setAuthFlowId(final AuthFlowId authFlowId);

        /**
         * Provides the auth step type.
         *
         * @param type the step type
         * @return the auth step builder
         */
        abstract public AuthStepBuilder setType(final StepType type);

        /**
         * Provides the AdditionalInfo of the authentication request.
         *
         * @param additionalInfo the additional info
         * @return the auth step builder
         */
        abstract public AuthStepBuilder setAdditionalInfo(final AdditionalInfo additionalInfo);

        /**
         * Provides the potential available start data for the authentication process.
         * @param startData the start data
         * @return the auth step builder
         */
        abstract public AuthStepBuilder setStartData(final Optional<StartData> startData);

        /**
         * Provides as SwitchType which specifies if the alernative step should be performed on remote or locale
         * @param switchType the switch type
         * @return the auth step builder
         */
        abstract public AuthStepBuilder setSwitchType(final SwitchType switchType);

        /**
         * Provides potentially available alternative AuthStep, if available
         * @param authStep the alternative step
         * @return the auth step builder
         */
        abstract public AuthStepBuilder setAlternativeStep(final AuthStep authStep);

        /**
         * Constructs the auth step.
         *
         * @return the auth step
         */
        abstract public AuthStep build();
    }

}
