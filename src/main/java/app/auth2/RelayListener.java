package app.auth2;

/**
 * Told what the server's answer to a relayed signup or auth answer said.
 */
interface RelayListener {
    /**
     * The signup answer named its payload.
     */
    void onResponse();

    /**
     * The auth answer was received; the response carries its auth id.
     */
    void onAuthResponse(AuthResponse response);

    /**
     * The auth answer's receipt was not successful.
     */
    void onFailure();
}
