/*
 * Exposes an object's time in milliseconds; implementations decide which time.
 */
package app.auth2;

interface Timestamped {
    long getTimeMillis();
}
