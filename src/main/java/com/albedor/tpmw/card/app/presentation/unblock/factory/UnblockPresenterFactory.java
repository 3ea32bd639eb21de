package com.albedor.tpmw.card.app.presentation.unblock.factory;

import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.app.presentation.unblock.impl.UnblockPresenterImpl;
import com.albedor.tpmw.card.config.CardRemoteApi;

/**
 * Factory to create Unblock presenter.
 */
public final class UnblockPresenterFactory {

  /**
   * Instantiates an unblock presenter.
   *
   * @param cardId Id of the card to be unblocked.
   * @return A suitable unblock presenter, never {@code null}.
   */
  public static UnblockPresenterImpl createUnblockPresenter(String cardId) {
    // The unblock handler from the card dependency acts as the CardService on which the presenter
    // calls unblock.
    CardRemoteApi remoteApi = TpmwCardApp.getTpmwCardDependency();
    return new UnblockPresenterImpl(cardId, remoteApi.getUnblockCardHandler());
  }
}
