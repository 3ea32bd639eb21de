package com.albedor.tpmw.card.app.presentation.card.factory;

import android.app.Application;

import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.app.presentation.card.CardPresenter;
import com.albedor.tpmw.card.app.presentation.card.impl.CardPresenterImpl;
import com.albedor.tpmw.card.app.detail.CardViewModelMapper;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Factory for card presenters.
 */
public final class CardPresenterFactory {

  /**
   * Instantiates a card presenter.
   *
   * @param cardId The card identifier.
   * @return A suitable card presenter, never {@code null}.
   */
  public static CardPresenter createCardPresenter(TextValue cardId) {
    CardRemoteApi remoteApi = TpmwCardApp.getTpmwCardDependency();
    // The mapper resolves localized strings from the application context.
    Application app = TpmwCoreApp.getCoreDependency().getApplication();
    // The card list comes from getCardService and the sync registry from getRequestCache, matching
    // the constructor's parameter order.
    return new CardPresenterImpl(
        cardId,
        remoteApi.getCardService(),
        remoteApi.getRequestCache(),
        CardViewModelMapper.create(app));
  }
}
