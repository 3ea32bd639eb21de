package com.albedor.tpmw.card.unblocking;

import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.mapping.CardRepository;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.f.repository.ChangeListener;

import java.util.Set;

/**
 * Implementation of the {@link CardUnblocker} interface.
 */
public class CardUnblockingService implements CardUnblocker {

    private final CardRepository cardStore;
    private final CardUnblockHandler handler;
    private final ChangeListener session;
    private final Set<Listener> listeners;

    public CardUnblockingService(CardRepository cardStore,
                                 CardUnblockHandler handler,
                                 ChangeListener session,
                                 Set<Listener> listeners) {
        this.cardStore = cardStore;
        this.handler = handler;
        this.session = session;
        this.listeners = listeners;
    }

    /**
     * Sets the state to {@link TpmwCard.CardState#UNBLOCKING_IN_PROGRESS} if the handler reports
     * unblocking in progress, otherwise to {@link TpmwCard.CardState#ACTIVE}, then notifies the
     * change and all listeners.
     *
     * @param cardId the card to be unblocked
     * @throws CoreException in case of errors
     */
    @Override
    public void unblock(String cardId) throws CoreException {
        CardUnblockHandler.CardUnblockResult result =
                handler.handle(CardUnblockHandler.CardUnblockRequest.ofCardId(cardId));
        if (result.isUnblockingInProgress()) {
            cardStore.updateState(cardId, TpmwCard.CardState.UNBLOCKING_IN_PROGRESS);
        } else {
            cardStore.updateState(cardId, TpmwCard.CardState.ACTIVE);
        }
        session.notifyEntitiesChanged();
        for (Listener listener : listeners) {
            listener.onUnblocked(cardId);
        }
    }
}
