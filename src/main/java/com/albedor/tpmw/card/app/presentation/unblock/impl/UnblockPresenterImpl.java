package com.albedor.tpmw.card.app.presentation.unblock.impl;

import com.albedor.tpmw.card.app.presentation.unblock.UnblockPresenter;
import com.albedor.tpmw.card.app.presentation.unblock.UnblockView;
import com.albedor.tpmw.card.unblocking.CardUnblocker;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This class is the presenter for the card un-block view. */
public class UnblockPresenterImpl extends UnblockPresenter {
  private final Logger logger = LoggerFactory.getLogger(UnblockPresenterImpl.class);
  private final String cardId;
  private final CardUnblocker cardService;

  /**
   * Creates an unblock card presenter.
   *
   * @param cardInstanceIdentifier The card identifier.
   * @param unblockCardHandler To send un-block card requests to.
   */
  public UnblockPresenterImpl(
      String cardInstanceIdentifier, CardUnblocker unblockCardHandler) {
    this.cardId = cardInstanceIdentifier;
    this.cardService = unblockCardHandler;
  }

  /**
   * Unblocks the configured card and delivers the result to the view.
   */
  public void unblockCard() {
    // The view is told before the background task starts, so it can show progress while the
    // request runs.
    runWithView(UnblockView::onUnblockingStarted);

    // The card id is the task input; the failure handler receives it back together with the
    // exception.
    BackgroundTask
        .ofConsumer(cardService::unblock)
        .setInput(cardId)
        .setCompletedCallback(c -> handleUnblockSuccess(c))
        .setFailedHandler((id, exception) -> handleUnblockError(id, exception))
        .execute();
  }

  /**
   * unblock yields no value, so the parameter carries nothing.
   */
  private void handleUnblockSuccess(final Void c) {
    logger.debug("Unblocking of card {} was successful.", cardId);
    runWithView(UnblockView::onUnblockSucceeded);
  }

  /**
   * The id parameter shadows the field; only the exception is passed to the view.
   */
  private void handleUnblockError(String cardId, final CoreException exception) {
    runWithView(view -> view.onUnblockFailed(exception));
  }
}
