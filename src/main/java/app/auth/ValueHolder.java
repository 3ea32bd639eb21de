/*
 * Wraps one string value, such as an offline one-time code or an OTP.
 */
package app.auth;

public interface ValueHolder {
    String getValue();
}
