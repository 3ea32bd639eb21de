package com.albedor.scd.app.presentation.selfservices.cardlock.presenter;

import com.albedor.scd.app.core.base.BasePresenter;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.selfservices.cardlock.CardLockView;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.ScdError;
import com.albedor.scd.app.services.selfservices.cardlock.CardLockService;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.backgroundtask.ThrowingFunction;
import com.albedor.tpmw.core.common.presenter.Presenter;

import kotlin.Unit;

/**
 * Presenter for locking and unlocking a card.
 */
public final class CardLockPresenter extends BasePresenter<CardLockView>
    implements Presenter<CardLockView> {

  private final CardLockService submitter;
  private final RatingManager ratingManager;

  /**
   * Presenter constructor.
   *
   * @param submitter is a service instance that can submit ScdCard lock/unlock requests.
   * @param ratingManager rating prompt.
   */
  public CardLockPresenter(
      final CardLockService submitter,
      final RatingManager ratingManager) {
    super();
    this.submitter = submitter;
    this.ratingManager = ratingManager;
  }

  /**
   * Perform a credit card lock  operation. Send request to service layer.
   *
   * @param cardId the id of the card.
   */
  public void lockCard(final String cardId) {
    // Lock and unlock share execute(), so a successful unlock also ends in showCardLocked() on the
    // view.
    this.execute((unused) ->  {
      this.submitter.blockCard(cardId);
      return Unit.INSTANCE;
    });
  }

  /**
   * Perform a credit card un lock operation. Send request to service layer.
   *
   * @param cardId the id of the card.
   */
  public void unlockCard(final String cardId) {
    this.execute((unused) ->  {
      this.submitter.unblockCard(cardId);
      return Unit.INSTANCE;
    });
  }


  /**
   * Runs the request as a background task. Every success raises the rating score and every failure
   * records a rating error, for both lock and unlock.
   */
  private void execute(final ThrowingFunction<Unit, Unit> toRun) {
    BackgroundTask.of(toRun)
        .setCompletedAction(this::onLockSuccess)
        .setFailureCallback(this::handleFailure)
                  .execute();
  }

  /**
   * Handles card lock/un lock request success.
   */
  private void onLockSuccess() {
    // The rating score is adjusted by 1 before the view is told about the success.
    this.ratingManager.adjustScore(1);
    runWithView(CardLockView::showCardLocked);
  }

  @Override
  protected void handleFailure(final CoreException e) {
    // The error is recorded before the branch, so it is counted even when e is null.
    this.ratingManager.recordError();
    // ScdError failures always show the generic error state here. Everything else, including a
    // null exception, goes to the base presenter's handling.
    if (e != null && e.getError() instanceof ScdError) {
      runWithView(CardLockPresenter::showGenericError);
    } else {
      super.handleFailure(e);
    }
  }

  private static void showGenericError(final CardLockView view) {
    view.showError(ErrorState.GENERIC_ERROR);
  }
}
