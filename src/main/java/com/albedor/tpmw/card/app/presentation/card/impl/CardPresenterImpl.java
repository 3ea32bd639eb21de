/*
 * Presents a single card. loadCard looks the card up by its id on a background task, maps it to a
 * CardViewModel and hands the outcome to the attached view as showCard, showCardNotFound or
 * showError. Between onCreate and onDestroy the presenter is registered as an observer on the sync
 * registry, and onHide starts a fresh load.
 */
package com.albedor.tpmw.card.app.presentation.card.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.card.app.presentation.card.CardPresenter;
import com.albedor.tpmw.card.app.presentation.card.CardView2;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModelMapper;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the card presenter.
 */
public class CardPresenterImpl extends CardPresenter implements
    com.albedor.tpmw.card.CardView2.Listener {
  private final Logger logger = LoggerFactory.getLogger(CardPresenterImpl.class);
  private final TextValue cardId;
  private final CardList cardManager;
  /**
   * Used only to add and remove this presenter as an observer; it is never queried for cards.
   */
  private final com.albedor.tpmw.card.CardView2 syncRegistry;
  private final CardViewModelMapper cardMapper;

  /**
   * Creates a presenter for a card.
   *
   * @param cardIdentifier   The card identifier.
   * @param cardList         The card list.
   * @param syncRegistry     The sync registry.
   * @param viewModelMapper  The mapper to card view models.
   */
  public CardPresenterImpl(
      TextValue cardIdentifier,
      CardList cardList,
      com.albedor.tpmw.card.CardView2 syncRegistry,
      CardViewModelMapper viewModelMapper) {
    cardId = cardIdentifier;
    cardManager = cardList;
    this.syncRegistry = syncRegistry;
    cardMapper = viewModelMapper;
  }

  private void handleCardLoaded(final Optional<CardViewModel> card) {
    if (card.isPresent()) {
      logger.debug("Card loaded. Id: {}.", cardId);
      runWithView(view -> view.showCard(card.get()));
    } else {
      logger.debug("Card not found. Id: {}.", cardId);
      runWithView(CardView2::showCardNotFound);
    }
  }

  private void handleLoadError(final CoreException e) {
    runWithView(view -> view.showError(e));
  }

  private Optional<CardViewModel> fetchCard() throws CoreException {
    // An absent lookup result stays absent, so only a found card goes through the mapper and its
    // localization calls.
    return cardManager.findBy(cardId).transform(cardMapper::toViewModel);
  }

  @Override
  public void onShow() {
    logger.debug("Sync state change for TpmwCards.");
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // Registers after the base setup, while onDestroy unregisters before the base teardown, so
    // registration stays inside the base lifecycle.
    syncRegistry.addObserver(this);
  }

  @Override
  protected void onDestroy() {
    syncRegistry.removeObserver(this);
    super.onDestroy();
  }

  @Override
  public void loadCard() {
    logger.debug("Load card with id {}.", cardId);
    // fetchCard is the task's supplier. A found or missing card goes to handleCardLoaded and a
    // CoreException goes to handleLoadError, and both reach the view through runWithView.
    BackgroundTask
        .ofSupplier(this::fetchCard)
        .setCompletedCallback(this::handleCardLoaded)
        .setFailureCallback(this::handleLoadError)
        .execute();
  }

  @Override
  public void onHide() {
    // Each call starts another independent background fetch through loadCard.
    loadCard();
  }
}
