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
    abstract public AuthStepType getType();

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
     * Creates a {@link Builder} instance.
     *
     * @return the step builder
     */
    public static Builder builder() {
        // The switch type is preset to LOCAL, so build() succeeds without an explicit
        // setSwitchType call. Type, flow id and additional info still have to be set.
        return new AuthStepValue.AuthStepValueBuilder().switchType(SwitchType.LOCAL);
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
    public enum AuthStepType {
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
         * Provides the id of the start request that handed out the challenges.
         *
         * @return the start request id
         */
        String getRequestId();

        /**
         * Provides the app instance challenge that the finish request signs.
         *
         * @return the app instance challenge
         */
        String getAppInstanceChallenge();

        /**
         * Builder to build the start data
         * @param <DATA> the concrete start data type built
         * @param <BUILDER> the concrete builder type to be returned on chained calls
         */
        interface StartDataBuilder<DATA extends StartData, BUILDER> {

            /**
             * @param requestId the id of the start request
             * @return the start data builder
             */
            BUILDER requestId(String requestId);

            /**
             * @param appInstanceChallenge the app instance challenge
             * @return the start data builder
             */
            BUILDER appInstanceChallenge(String appInstanceChallenge);

            /**
             * Constructs the start data.
             *
             * @return the start data
             */
            DATA build();
        }
    }

    /**
     * Required before build(): type, authFlowId and additionalInfo. startData and the alternative
     * step default to absent. Passing null to any setter throws NullPointerException.
     */
    public abstract static class Builder {

        /**
         * Provides the AuthFlowId of the business process.
         *
         * @param authFlowId the auth flow id
         * @return the auth step builder
         */
        abstract public Builder authFlowId(final AuthFlowId authFlowId);

        /**
         * Provides the auth step type.
         *
         * @param type the step type
         * @return the auth step builder
         */
        abstract public Builder type(final AuthStepType type);

        /**
         * Provides the AdditionalInfo of the authentication request.
         *
         * @param additionalInfo the additional info
         * @return the auth step builder
         */
        abstract public Builder additionalInfo(final AdditionalInfo additionalInfo);

        /**
         * Provides the potential available start data for the authentication process.
         * @param startData the start data
         * @return the auth step builder
         */
        abstract public Builder startData(final Optional<StartData> startData);

        /**
         * Provides as SwitchType which specifies if the alernative step should be performed on remote or locale
         * @param switchType the switch type
         * @return the auth step builder
         */
        abstract public Builder switchType(final SwitchType switchType);

        /**
         * Provides potentially available alternative AuthStep, if available
         * @param authStep the alternative step
         * @return the auth step builder
         */
        abstract public Builder alternativeStep(final AuthStep authStep);

        /**
         * Constructs the auth step.
         *
         * @return the auth step
         */
        abstract public AuthStep build();
    }

}
