/*
 * Runs the PIN mailer flow through BackgroundTask: loadPinMailerInfo fetches details and
 * submitPinMailerCode submits a code. Results go to a response handler, and exceptions go to the
 * overridden handleFailure(CoreException). Both response handlers check failureInfos first and
 * pass only its first entry to the private handleFailure, which maps known codes to specific view
 * methods and any other code to a generic error. The RatingManager gets recordError on failures
 * and adjustScore(1) on a successful submit.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.presenter;

import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.PinMailerPresenter;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.PinMailerView;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model.PinMailerViewModelMapper;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil.FailureInfos;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil.MailingInfo;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil.PersonInfo;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.PinMailerApi;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.Response$PinMailerInfoResponseBody;
import com.albedor.scd.app.services.selfservices.pin.pinmailer.Response$PinMailerSubmitResponseBody;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

public class PinMailerPresenterImpl extends PinMailerPresenter {

  private PinMailerApi pinMailerService;
  private PinMailerViewModelMapper responseMapper;
  private RatingManager ratingManager;

  public PinMailerPresenterImpl(
      PinMailerApi service,
      PinMailerViewModelMapper mapper,
      RatingManager ratingManager) {
    this.pinMailerService = service;
    this.responseMapper = mapper;
    this.ratingManager = ratingManager;
  }

  /**
   * Handles business failures carried inside a response, unlike the overload below, which handles
   * exceptions. The confirmation branch shows the person and mailing info from the same response
   * body that reported the failure. Only codes not matched by the switch record an error here.
   */
  private void handleFailure(FailureInfos failureInfos, PersonInfo personInfo,
                             MailingInfo mailingInfo) {

    switch (failureInfos.code) {
      case "SelfServices-FC-0006":
        runWithView(PinMailerView::showInvalidCodeError);
        break;
      case "SelfServices-FC-0001":
        runWithView(view -> view.showPinMailerConfirmation(personInfo, mailingInfo));
        break;
      default:
        ratingManager.recordError();
        runWithView(view -> view.showError(ErrorState.GENERIC_ERROR));
    }
  }

  private Response$PinMailerInfoResponseBody requestPinMailerInfo(String pinMailerId) throws CoreException {
    return pinMailerService.fetchInfo(pinMailerId);
  }

  /**
   * Mapping goes through the view-model builder, which throws if the response lacks personInfo or
   * mailingInfo.
   */
  private void renderPinMailerInfo(Response$PinMailerInfoResponseBody responseBody, PinMailerView view) {
    view.showPinMailerInfo(responseMapper.toViewModel(responseBody));
  }

  private Response$PinMailerSubmitResponseBody requestPinMailerSubmit(String pinMailerId)
      throws CoreException {
    return pinMailerService.submit(pinMailerId);
  }

  /**
   * Loading is hidden before branching, so every submit outcome leaves it hidden. The status check
   * uses equalsIgnoreCase, so "SUSPENDED" and "Suspended" both lead to the generic error.
   */
  private void handleSubmitResponse(Response$PinMailerSubmitResponseBody body) {
    runWithView(PinMailerView::hideLoading);

    // failureInfos takes precedence; when it is present, caseInfo is never read.
    if (body.failureInfos != null) {
      ratingManager.recordError();
      handleFailure(body.failureInfos[0], body.personInfo, body.mailingInfo);
    } else if (body.caseInfo.status.equalsIgnoreCase("suspended")) {
      ratingManager.recordError();
      runWithView(view -> view.showError(ErrorState.GENERIC_ERROR));
    } else {
      ratingManager.adjustScore(1);
      runWithView(PinMailerView::showPinMailerSuccess);
    }
  }

  /**
   * Unlike the submit path, this handler does not touch loading or the rating score, and it
   * records an error only through the default branch of handleFailure.
   */
  private void handleInfoResponse(Response$PinMailerInfoResponseBody body) {
    if (body.failureInfos != null) {
      handleFailure(body.failureInfos[0], body.personInfo, body.mailingInfo);
    } else {
      runWithView(view -> renderPinMailerInfo(body, view));
    }
  }

  /**
   * Exception path for both requests: it records an error and hides loading before deferring to
   * BasePresenter.handleFailure.
   */
  @Override
  protected void handleFailure(CoreException e) {
    ratingManager.recordError();
    runWithView(PinMailerView::hideLoading);

    super.handleFailure(e);
  }

  @Override
  public void loadPinMailerInfo(String pinMailerId) {
    // Loading is shown before the request starts. On this path it is hidden again only by
    // handleFailure.
    runWithView(PinMailerView::showLoading);

    // Completion goes to handleInfoResponse and exceptions to handleFailure(CoreException).
    BackgroundTask.ofSupplier(() -> requestPinMailerInfo(pinMailerId))
        .setCompletedCallback(this::handleInfoResponse)
        .setFailureCallback(this::handleFailure)
        .execute();
  }

  /**
   * No loading indicator is shown on this path, yet handleSubmitResponse and handleFailure still
   * call hideLoading.
   */
  @Override
  public void submitPinMailerCode(String pinMailerCode) {
    // The entered code is the request argument. The result goes to handleSubmitResponse and
    // exceptions go to handleFailure.
    BackgroundTask.ofSupplier(() -> requestPinMailerSubmit(pinMailerCode))
        .setCompletedCallback(this::handleSubmitResponse)
        .setFailureCallback(this::handleFailure)
        .execute();
  }
}
