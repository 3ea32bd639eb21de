package com.albedor.tpmw.card.app.ui.block.factory;

import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.app.ui.block.presenter.CardBlockPresenter;

/**
 * Factory to create a {@link CardBlockPresenter} with the help of the CardRemoteApi.
 *
 */
@SuppressWarnings("PMD.ClassNamingConventions")
public final class CardBlockerFactory {

    /**
     * Create an instance of the presenter in charge of performing the blocking of a card.
     *
     * @param cardId the id of the card to be blocked.
     * @return the instance.
     */
    public static CardBlockPresenter create(String cardId) {

        // The handler is fetched on each call, so the card app must be set up first. The cardId is
        // passed on unchecked.
        return new CardBlockPresenter(cardId,
                TpmwCardApp.getTpmwCardDependency().getBlockCardHandler());
    }
}
