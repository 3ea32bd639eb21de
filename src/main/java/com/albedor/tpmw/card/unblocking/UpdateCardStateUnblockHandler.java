package com.albedor.tpmw.card.unblocking;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.cards.UpdateCardStateRequestV2;

/**
 * Handler that unblocks a card through the card state update request and always reports
 * unblocking as in progress.
 */
public class UpdateCardStateUnblockHandler implements CardUnblockHandler {

    private final UpdateCardStateRequestV2 request;

    public UpdateCardStateUnblockHandler(UpdateCardStateRequestV2 request) {
        this.request = request;
    }

    @Override
    public CardUnblockResult handle(CardUnblockRequest unblockRequest) throws CoreException {
        request.unblockCard(unblockRequest.getCardId());
        return CardUnblockResult.of(true);
    }
}
