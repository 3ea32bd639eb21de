/*
 * Holds an attestation token and a presence flag that callers can set.
 */
package app.auth;

public interface AttestationState {
    String getToken();

    boolean isPresent();

    void setPresent(boolean present);
}
