package com.albedor.scd.app.presentation.selfservices.cardreplacement.presenter;

import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.CardReplacementPresenter;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.CardReplacementView;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.model.CardReplacementViewModel;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.model.CardReplacementViewModelMapper;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.cardreplacement.CardReplacementService;
import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementInfoResponseBody;
import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementResponseBody;
import com.albedor.scd.app.services.selfservices.cardreplacement.Response$CardReplacementSubmitResponseBody;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

/**
 * Default implementation of the {@link CardReplacementPresenter}.
 */
public final class CardReplacementPresenterImpl extends CardReplacementPresenter  {

  private CardReplacementService service;
  private CardReplacementViewModelMapper viewModelMapper;
  private RatingManager ratingManager;

  /**
   * Presenter constructor.
   *
   * @param service      is the service layer for the feature of replacing a credit card.
   * @param viewModelMapper maps the service responses to view models.
   * @param ratingManager for optional rating prompt
   */
  public CardReplacementPresenterImpl(final CardReplacementService service,
      final CardReplacementViewModelMapper viewModelMapper,
      final RatingManager ratingManager) {

    this.service = service;
    this.viewModelMapper = viewModelMapper;
    this.ratingManager = ratingManager;

  }

  /**
   * Requests the replacement information of the card from the API and passes the result to the
   * view via {@link CardReplacementView#showInfo} method call.
   *
   * @param cardId the id of the card.
   */
  @Override
  public void loadCardInfo(final String cardId) {

    // Loading is shown before the background request starts. On failure, handleFailure hides it
    // again.
    runWithView(CardReplacementView::showLoading);

    BackgroundTask.ofSupplier(() -> this.requestInfo(cardId))
        .setCompletedCallback(this::handleInfoResponse).setFailureCallback(this::handleFailure)
        .execute();
  }

  private Response$CardReplacementInfoResponseBody requestInfo(final String cardId)
      throws CoreException {
    return this.service.getReplacementInfo(cardId);
  }

  /**
   * Sends a card replacement request to the API and handles the result with the view via implicit
   * {@link CardReplacementView#showSubmitSuccess()} method call.
   *
   * @param cardId The request parameter.
   */
  @Override
  public void submitReplacement(final String cardId) {
    BackgroundTask.ofSupplier(() -> requestSubmit(cardId))
        .setCompletedCallback(this::handleSubmitResponse)
        .setFailureCallback(this::handleFailure).execute();
  }

  private Response$CardReplacementSubmitResponseBody requestSubmit(final String cardId)
      throws CoreException {
    return this.service.submitReplacement(cardId);
  }

  /**
   * Loading is hidden first so that every branch below leaves the view without a spinner.
   */
  private void handleSubmitResponse(final Response$CardReplacementSubmitResponseBody responseData) {
    runWithView(CardReplacementView::hideLoading);

    // Failure infos take priority, and caseInfo is only read when no failure info is present.
    if (responseData.failureInfos != null) {
      this.handleFailureInfo(responseData);
    } else if (responseData.caseInfo.status.equalsIgnoreCase("suspended")) {
      this.ratingManager.recordError();
      runWithView(
          view -> view.showError(ErrorState.GENERIC_ERROR));
    } else {
      this.ratingManager.adjustScore(1);
      runWithView(CardReplacementView::showSubmitSuccess);
    }
  }

  /**
   * Shared by the info and submit paths, since both response bodies are passed in as
   * CardReplacementResponseBody.
   */
  private void handleFailureInfo(final Response$CardReplacementResponseBody body) {

    // Only the first failure code decides the outcome, so failureInfos must hold at least one
    // entry.
    final String code = body.failureInfos[0].code;
    switch (code) {
      // This code still carries replacement data, which is mapped and passed to showResult()
      // rather than treated as an error.
      case "SelfServices-FC-0001":
        runWithView(view -> this.showReplacementResult(body, view));
        break;
      // Not eligible is shown as its own state and leaves the rating untouched.
      case "SelfServices-FC-0006":
        runWithView(CardReplacementView::showNotEligible);
        break;
      // Any unknown code counts as a rating error and falls back to the generic error state.
      default:
        this.ratingManager.recordError();
        runWithView(
            view -> view.showError(ErrorState.GENERIC_ERROR));
        break;

    }
  }

  /**
   * A successful info load does not change the rating, unlike a successful submit.
   */
  private void handleInfoResponse(final Response$CardReplacementInfoResponseBody responseData) {
    if (responseData.failureInfos != null) {
      this.handleFailureInfo(responseData);
    } else {
      runWithView(view -> this.showInfoResult(responseData, view));
    }
  }

  private void showReplacementResult(
      Response$CardReplacementResponseBody replacementResult, CardReplacementView view) {

    final CardReplacementViewModel vm = viewModelMapper.toViewModel(replacementResult);

    view.showResult(vm);
  }

  private void showInfoResult(final Response$CardReplacementInfoResponseBody infoResult,
      final CardReplacementView view) {
    final CardReplacementViewModel vm = viewModelMapper.toViewModel(infoResult);
    view.showInfo(vm);
  }

  /**
   * Records the rating error and hides loading before the base presenter shows the error.
   */
  @Override
  protected void handleFailure(final CoreException e) {
    this.ratingManager.recordError();
    runWithView(CardReplacementView::hideLoading);

    super.handleFailure(e);
  }
}
