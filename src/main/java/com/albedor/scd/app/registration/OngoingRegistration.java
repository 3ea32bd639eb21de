/*
 * Immutable state of one started 3DS registration: the card id, the server's request id and the
 * optional PIN encryption challenge. ThreeDsRegistrationService.startRegistration creates it
 * through RegistrationSession.create, and finishRegistration later reads the request id and
 * challenge from it.
 */
package com.albedor.scd.app.registration;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;

final class OngoingRegistration extends ThreeDsRegistrationService.RegistrationSession {
    private final TextValue cardId;
    private final String requestId;
    /**
     * Never null; an absent Optional stands for a start response without a challenge, which
     * finishRegistration turns back into a null nonce.
     */
    private final Optional<String> pinEncryptionChallenge;

    OngoingRegistration(
            TextValue cardId,
            String requestId,
            Optional<String> pinEncryptionChallenge) {
        if (cardId == null) {
            throw new NullPointerException("Null cardId");
        }
        this.cardId = cardId;
        if (requestId == null) {
            throw new NullPointerException("Null requestId");
        }
        this.requestId = requestId;
        // A null challenge from the server is wrapped by RegistrationSession.create with
        // Optional.fromNullable before it gets here, so this check only rejects a null Optional
        // itself.
        if (pinEncryptionChallenge == null) {
            throw new NullPointerException("Null pinEncryptionChallenge");
        }
        this.pinEncryptionChallenge = pinEncryptionChallenge;
    }

    @Override
    TextValue getCardId() {
        return cardId;
    }

    @Override
    Optional<String> getPinEncryptionChallenge() {
        return pinEncryptionChallenge;
    }

    @Override
    String getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ThreeDsRegistrationService.RegistrationSession) {
            ThreeDsRegistrationService.RegistrationSession that = (ThreeDsRegistrationService.RegistrationSession) o;
            // Guava Optional equality treats two absent values as equal and compares present
            // values by content.
            return this.cardId.equals(that.getCardId())
                    && this.requestId.equals(that.getRequestId())
                    && this.pinEncryptionChallenge.equals(that.getPinEncryptionChallenge());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= cardId.hashCode();
        h$ *= 1000003;
        h$ ^= requestId.hashCode();
        h$ *= 1000003;
        h$ ^= pinEncryptionChallenge.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "OngoingRegistration{"
                + "cardId=" + cardId + ", "
                + "requestId=" + requestId + ", "
                + "pinEncryptionChallenge=" + pinEncryptionChallenge
                + "}";
    }
}
