package app.auth2;

/**
 * Called once when what it waits for is done.
 */
interface SimpleCallback {
    void b();
}
