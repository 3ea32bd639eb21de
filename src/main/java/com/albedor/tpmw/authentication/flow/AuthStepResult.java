package com.albedor.tpmw.authentication.flow;

import com.google.common.base.Optional;

/**
 * Defines the result of an authentication step run.
 * <p>
 * When the auth step has no next step the the optional is absent.
 */
public abstract class AuthStepResult {

    /**
     * Creates an successful auth step result.
     *
     * @return the auth step result
     */
    public static AuthStepResult success() {
        // An absent next step is what makes AuthProcessor stop and return the flow id.
        return new AuthStepResultValue(Optional.<AuthStep>absent());
    }

    /**
     * Creates an auth step resusult with the specified next step.
     *
     * @param nextStep the next step
     * @return the auth step result
     */
    public static AuthStepResult withNextStep(final AuthStep nextStep) {
        // Guava's Optional.of throws NullPointerException for a null nextStep; use success() when
        // there is no next step.
        return new AuthStepResultValue(Optional.of(nextStep));
    }

    /**
     * Provides the potentially available next step to be stared.
     *
     * @return the optional of the next step to be performed or absent of no more step should be performed.
     */
    abstract public Optional<AuthStep> getNextStep();
}
