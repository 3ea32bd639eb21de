package app.auth2;

/**
 * Makes the answer to the server's request for a new message (code 65409).
 */
interface Factory {
    Object create();
}
