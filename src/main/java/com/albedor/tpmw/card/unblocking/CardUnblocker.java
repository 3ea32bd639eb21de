package com.albedor.tpmw.card.unblocking;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Service that unblocks a card.
 */
public interface CardUnblocker {
    /**
     * Unblocks the card with the provided card id.
     *
     * @param cardId the card to be unblocked
     * @throws CoreException in case of errors
     */
    void unblock(String cardId) throws CoreException;

    /**
     * Listener notified after a card has been unblocked.
     */
    interface Listener {
        /**
         * @param cardId the cardId
         */
        void onUnblocked(String cardId);
    }
}
