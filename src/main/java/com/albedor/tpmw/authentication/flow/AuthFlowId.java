package com.albedor.tpmw.authentication.flow;

/**
 * The AuthFlowId identifies an authentication process.
 *
 * <p>An entire authentication process consists of one or more AuthSteps.
 * All AuthSteps of the same authentication process have the same AuthFlowId.
 *
 * <p>An AuthProcess identifier contains:
 * <ul>
 *     <li>The original request identifier of the disjunct request which is started the authentication process</li>
 *     <li>The use case identifier of the business use case, which iniated the authentication process.</li>
 * </ul>
 *
 * <p>The combination of both orignal request identifier and use case identifier must provide a unique process identifier.
 */
abstract public class AuthFlowId {

    /**
     * Creates a new AuthFlowId instance.
     *
     * @param originalRequestId The original requests identifier
     * @param originalUseCase   The original use case identifier
     * @return AuthFlowId
     */
    public static AuthFlowId create(final String originalRequestId, final String originalUseCase) {
        // Both arguments must be non-null, otherwise AuthFlowIdValue throws NullPointerException.
        // Two ids are equal exactly when both strings are equal.
        return new AuthFlowIdValue(originalRequestId, originalUseCase);
    }

    /**
     * Provides the original request identifier.
     *
     * @return original request id
     */
    abstract public String getOriginalRequestId();

    /**
     * Provides the original use case identifier.
     *
     * @return use case id
     */
    abstract public String getOriginalUseCase();
}
