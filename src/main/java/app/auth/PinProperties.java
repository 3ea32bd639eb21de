/*
 * Memberless type that AppPinListener receives when PIN properties are requested.
 */
package app.auth;

public interface PinProperties {
}
