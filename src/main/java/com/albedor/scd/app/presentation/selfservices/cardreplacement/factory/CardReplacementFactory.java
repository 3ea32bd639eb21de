package com.albedor.scd.app.presentation.selfservices.cardreplacement.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.CardReplacementPresenter;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.model.CardReplacementViewModelMapper;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.presenter.CardReplacementPresenterImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Factory class that creates an implementation of the {@link CardReplacementPresenter} for
 * the feature replacement of a credit card.
 */
public final class CardReplacementFactory {

  /**
   * Factory method to create the {@link CardReplacementPresenter}.
   *
   * @return A new {@link CardReplacementPresenter} instance.
   */
  public static CardReplacementPresenter create() {
    // Builds a new presenter and mapper on each call. The mapper formats the service fee with the
    // core app's currency formatter, and the rating prompt comes from the ServiceLocator.
    return new CardReplacementPresenterImpl(
        ServiceLocator.getCardReplacement(),
        new CardReplacementViewModelMapper(
        TpmwCoreApp.getCoreDependency().getCurrencyFormatter()),
        ServiceLocator.getRatingPrompt()
    );
  }
}
