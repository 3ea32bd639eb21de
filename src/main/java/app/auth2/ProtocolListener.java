package app.auth2;

import java.util.Vector;

/**
 * Hears every message of the relay protocol, already parsed; messages without a method reach
 * handleMessage as the raw vector (element 0: the type code).
 */
interface ProtocolListener
{
    void onLoginResponse(LoginResponse response);

    void onAuthFailure(AuthFailure failure);

    void onErrorResponse(ErrorResponse error);

    void onDataMessage(DataMessage message);

    void onDisconnect();

    void onSignAborted();

    void onReset();

    Object onPing();

    void onAuthInvalid();

    void onChallengeAborted();

    void onCsrAborted();

    void onFlushAborted();

    void onForwardSync(ForwardSyncDto dto);

    void onContextData(ContextDto data);

    void onFlush();

    void onPermissionGrant(PermissionGrant grant);

    void onChallenge(AuthResponse response);

    void onPinUpdate(PinUpdate update);

    /**
     * A bundle of aliases whose keys are to sign the payload.
     */
    void update(RequestInfo request);

    void onCertChain(CertChain chain);

    void onCsrResponse(CsrResponse response);

    void onSessionData(SessionData data);

    void onTokenRefresh(TokenRefresh refresh);

    /**
     * Returns true when the message was handled.
     */
    boolean handleMessage(Vector vector);

    void onScopeGrant(ScopeGrant grant);

    void onServiceSeed(ServiceSeed seed);

    void onSignRequest(SignRequest request);
}
