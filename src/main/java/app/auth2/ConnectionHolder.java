package app.auth2;

/**
 * Holds the session of one service.
 */
interface ConnectionHolder {
}
