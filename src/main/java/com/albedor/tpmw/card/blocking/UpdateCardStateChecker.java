package com.albedor.tpmw.card.blocking;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.cards.UpdateCardStateRequestV2;

/**
 * Checker that blocks a card through the card state update request and always reports
 * blocking as in progress.
 */
public class UpdateCardStateChecker implements BlockingChecker {

    private UpdateCardStateRequestV2 request;

    public UpdateCardStateChecker(UpdateCardStateRequestV2 request) {
        this.request = request;
    }


    @Override
    public BlockingResponse check(CardIdRequest blockingRequest) throws CoreException {
        // A CoreException from blockCard propagates and no response is returned.
        request.blockCard(blockingRequest.getCardId());
        // The flag is always true, whatever the request did.
        return BlockingResponse.ofBlocking(true);
    }
}
