package app.auth2;

/**
 * Receives what the message parsers read from the server's messages: one method per message kind.
 */
interface SyncCallbacks {
    /**
     * An auth request arrived (JSON "auth" message or its binary command).
     */
    void onAuthRequest(AuthDetails details);

    /**
     * The server's receipt for an auth message that did not succeed.
     */
    void onAuthReceipt(AuthResponse receipt);

    void onAuthParams(AuthParams params);

    void onResponse(RequestInfo info);

    void onComplete(CertificateRequest request);

    void onPermissions(AuthPermissions permissions);

    void onAccepted();

    void onRejected();

    void addOtp(MessageHeader header);

    void sendAuthResponse(AuthResponse response);

    void sendSyncStatus(SyncStatus status);

    /**
     * A payment receipt that came instead of a trust token.
     */
    void onReceipt(PaymentReceipt receipt);

    void sendLabel(Label label);

    void sendMessageHeader(MessageHeader header);

    void flush();

    void reset();
}
