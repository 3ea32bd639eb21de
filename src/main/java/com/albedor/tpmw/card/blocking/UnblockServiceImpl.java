package com.albedor.tpmw.card.blocking;

import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.mapping.CardRepository;
import com.albedor.tpmw.core.f.repository.ChangeListener;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Set;

/**
 * Implementation of the {@link CardBlocker} interface.
 */
public class UnblockServiceImpl implements CardBlocker {

    private final CardRepository cardStore;
    private final BlockingChecker blocker;
    private final ChangeListener session;
    /**
     * Every listener in this set is notified on each successful call.
     */
    private final Set<UnblockListener> listeners;

    public UnblockServiceImpl(CardRepository cardStore,
                              BlockingChecker blocker,
                              ChangeListener session,
                              Set<UnblockListener> listeners) {
        this.cardStore = cardStore;
        this.blocker = blocker;
        this.session = session;
        this.listeners = listeners;
    }

    private BlockingChecker.BlockingResponse checkBlocking(String cardId) throws CoreException {
        // A null cardId throws NullPointerException here, before the checker is called.
        BlockingChecker.CardIdRequest request = BlockingChecker.CardIdRequest.ofCardId(cardId);
        return blocker.check(request);
    }

    /**
     * Sets the state to {@link TpmwCard.CardState#BLOCKING_IN_PROGRESS} if the checker reports
     * blocking in progress, otherwise to {@link TpmwCard.CardState#BLOCKED_BY_CARDHOLDER}, then
     * notifies the change and all listeners.
     *
     * @param cardId the card to be updated
     * @throws CoreException in case of errors
     */
    @Override
    public void block(String cardId) throws CoreException {
        // The checker runs first; if it throws, no state is stored and nobody is notified.
        BlockingChecker.BlockingResponse response = checkBlocking(cardId);
        if (response.isBlockingInProgress()) {
            cardStore.updateState(cardId, TpmwCard.CardState.BLOCKING_IN_PROGRESS);
        } else {
            cardStore.updateState(cardId, TpmwCard.CardState.BLOCKED_BY_CARDHOLDER);
        }
        // Notified only after the state has been written, so observers read the new state.
        session.notifyEntitiesChanged();
        // Listeners run after the change notification; a runtime exception in one skips the rest.
        for (UnblockListener l : listeners) {
            l.onUnblocked(cardId);
        }
    }
}
