package com.albedor.tpmw.card.blocking;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Interface to request the blocking of cards.
 */
public interface BlockingChecker {
    /**
     * Requests the blocking of a card.
     *
     * @param request the request containing the id of the card
     * @return the response telling whether blocking of the card is in progress
     * @throws CoreException in case of errors
     */
    BlockingResponse check(CardIdRequest request) throws CoreException;

    /**
     * Request holding the id of a card.
     */
    abstract class CardIdRequest {

        /**
         * Creates a request object for the given card id.
         *
         * @param cardId the id of the card
         * @return the request object
         */
        public static CardIdRequest ofCardId(String cardId) {
            // A null id throws NullPointerException here, not later at check time.
            return new CardIdRequestImpl(cardId);
        }

        /**
         * @return the id of the card
         */
        public abstract String getCardId();
    }

    /**
     * The result of the blocking check.
     */
    abstract class BlockingResponse {

        /**
         * Creates a response.
         *
         * @param blockingInProgress the flag if blocking is in progress
         * @return a blocking response
         */
        public static BlockingResponse ofBlocking(boolean blockingInProgress) {
            // A new object on each call; two responses with the same flag compare equal.
            return new BlockingResponseImpl(blockingInProgress);
        }

        /**
         * @return the flag to determine if blocking is in progress
         */
        public abstract boolean isBlockingInProgress();
    }
}
