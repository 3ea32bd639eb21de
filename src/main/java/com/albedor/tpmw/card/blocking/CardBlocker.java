package com.albedor.tpmw.card.blocking;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Service that updates the blocking state of a card.
 */
public interface CardBlocker {
    /**
     * Updates the blocking state of the card with the provided card id.
     *
     * @param cardId the card to be updated
     * @throws CoreException in case of errors
     */
    void block(String cardId) throws CoreException;

    /**
     * Listener notified after the state of a card has been updated.
     */
    interface UnblockListener {
        /**
         * @param cardId the cardId
         */
        void onUnblocked(String cardId);
    }
}
