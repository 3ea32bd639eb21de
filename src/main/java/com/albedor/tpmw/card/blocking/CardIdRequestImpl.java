/*
 * Immutable value holding a non-null card id, created through CardIdRequest.ofCardId, with
 * equality, hash and text based only on that id.
 */
package com.albedor.tpmw.card.blocking;

final class CardIdRequestImpl extends BlockingChecker.CardIdRequest {

    private final String cardId;

    CardIdRequestImpl(String cardId) {
        // Rejecting null here lets equals and hashCode call methods on cardId without further
        // checks.
        if (cardId == null) {
            throw new NullPointerException("Null cardId");
        }
        this.cardId = cardId;
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any CardIdRequest with an equal id counts as equal, whatever its concrete class.
        if (object instanceof BlockingChecker.CardIdRequest) {
            BlockingChecker.CardIdRequest that = (BlockingChecker.CardIdRequest) object;
            return this.cardId.equals(that.getCardId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This uses the same seed-and-XOR scheme as the response class, with the id's String hash
        // in place of the flag.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.cardId.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Request{"
            + "cardId=" + cardId
            + "}";
    }
}
