package com.albedor.tpmw.card.unblocking;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Interface to request the unblocking of cards.
 */
public interface CardUnblockHandler {
    /**
     * Requests the unblocking of a card.
     *
     * @param request the request containing the id of the card
     * @return the result telling whether unblocking of the card is in progress
     * @throws CoreException in case of errors
     */
    CardUnblockResult handle(CardUnblockRequest request) throws CoreException;

    /**
     * Request holding the id of a card.
     */
    final class CardUnblockRequest {

        private final String cardId;

        private CardUnblockRequest(String cardId) {
            if (cardId == null) {
                throw new NullPointerException("Null cardId");
            }
            this.cardId = cardId;
        }

        /**
         * Creates a request object for the given card id.
         *
         * @param cardId the id of the card
         * @return the request object
         */
        public static CardUnblockRequest ofCardId(String cardId) {
            return new CardUnblockRequest(cardId);
        }

        /**
         * @return the id of the card
         */
        public String getCardId() {
            return cardId;
        }
    }

    /**
     * The result of the unblock request.
     */
    final class CardUnblockResult {

        private final boolean unblockingInProgress;

        private CardUnblockResult(boolean unblockingInProgress) {
            this.unblockingInProgress = unblockingInProgress;
        }

        /**
         * Creates a result.
         *
         * @param unblockingInProgress the flag if unblocking is in progress
         * @return an unblock result
         */
        public static CardUnblockResult of(boolean unblockingInProgress) {
            return new CardUnblockResult(unblockingInProgress);
        }

        /**
         * @return the flag to determine if unblocking is in progress
         */
        public boolean isUnblockingInProgress() {
            return unblockingInProgress;
        }
    }
}
