/*
 * Drives the statement-management screen. loadStatement fetches an account's delivery info on a
 * background task and, based on the active setting, shows the external-delivery or archive-only
 * state or maps the response into a view model. submit sends a new setting and shows paperless
 * enabled or disabled. Both paths share handleError, which records an error with the rating
 * manager and picks the not-allowed or generic error by exception code. Recognized submit results
 * raise the rating score by one, and the lastChangeDate given at construction feeds the
 * billing-cycle text of every mapped view model.
 */
package com.albedor.scd.app.presentation.selfservices.statements.presenter;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.presentation.selfservices.statements.StatementManagementPresenter;
import com.albedor.scd.app.presentation.selfservices.statements.StatementManagementView;
import com.albedor.scd.app.presentation.selfservices.statements.model.StatementManagementViewModelMapper;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.statementmanagement.Response$StatementManagementInfoResponseBody;
import com.albedor.scd.app.services.selfservices.statementmanagement.Response$StatementManagementSubmitResponseBody;
import com.albedor.scd.app.services.selfservices.statementmanagement.StatementManagementService;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StatementManagementPresenterImpl extends StatementManagementPresenter {
  private final Logger logger =
      LoggerFactory.getLogger(StatementManagementPresenterImpl.class);

  private StatementManagementService statementService;

  private StatementManagementViewModelMapper viewModelMapper;

  private RatingManager tracker;

  /**
   * Fixed at construction and reused on every load; when absent, the billing-cycle text is empty.
   */
  private Optional<String> lastChangeDate;

  private String accountId;

  public StatementManagementPresenterImpl(
      StatementManagementService statementService,
      StatementManagementViewModelMapper viewModelMapper,
      RatingManager tracker,
      Optional<String> lastChangeDate,
      String accountId) {
    this.statementService = statementService;
    this.viewModelMapper = viewModelMapper;
    this.tracker = tracker;
    this.lastChangeDate = lastChangeDate;
    this.accountId = accountId;
  }

  /** Loads the statement and sends proper view models. */
  @Override
  public void loadStatement(final Context context, final String accountId) {
    // Progress is shown before the background fetch starts, and the failure path hides it again in
    // handleError.
    runWithView(StatementManagementView::showProgress);
    // fetchInfo runs inside the supplier so that its CoreException reaches the failure callback.
    // showInfo runs in the completed callback with the Context captured here. The accountId
    // parameter, not the field, is what gets sent to the service.
    BackgroundTask.ofSupplier(
            () -> {
              return fetchInfo(accountId);
            })
        .setCompletedCallback(
            (result) -> {
              showInfo(context, result);
            })
        .setFailureCallback(
            (error) -> {
              handleError(error);
            })
        .execute();
  }

  /** Requests the info from statement services. */
  private Response$StatementManagementInfoResponseBody fetchInfo(String accountId)
      throws CoreException {
    return statementService.getDelivery(accountId);
  }

  /** Updates the view with the fetched info. */
  private void showInfo(Context context, Response$StatementManagementInfoResponseBody result) {
    handleInfoResult(context, result);
  }

  private void sendViewModel(
      Response$StatementManagementInfoResponseBody result, Context context, StatementManagementView view) {
    // The last-change text is formatted with the given Context on each call, then mapped together
    // with the response.
    view.showSettings(viewModelMapper.map(result, formatLastChange(context)));
  }

  /** Submits a new setting for the statement management. */
  @Override
  public void submit(String accountId, String newSetting) {
    // No progress is shown before this task, but both handleSubmitResult and handleError call
    // hideProgress.
    BackgroundTask.ofSupplier(
            () -> {
              return submitChange(accountId, newSetting);
            })
        .setCompletedCallback(
            (result) -> {
              handleSubmitResult(result);
            })
        .setFailureCallback(
            (error) -> {
              handleError(error);
            })
        .execute();
  }

  /** Sends a new setting to the service. */
  private Response$StatementManagementSubmitResponseBody submitChange(
      String accountId, String newSetting) throws CoreException {
    return statementService.updateDelivery(accountId, newSetting);
  }

  /** Records the failure and shows the matching error. */
  private void handleError(CoreException exception) {
    tracker.recordError();
    runWithView(StatementManagementView::hideProgress);
    // Code 101002 selects the not-allowed state, and any other code gets the generic error. Either
    // way, the error has already been recorded and progress hidden, for failures from both
    // background tasks.
    if (exception.getCode() == 101002) {
      runWithView(StatementManagementView::showNotAllowed);
    } else {
      runWithView(StatementManagementView::showGenericError);
    }
  }

  /** Checks status attribute of returning response. */
  private void handleSubmitResult(Response$StatementManagementSubmitResponseBody result) {
    runWithView(StatementManagementView::hideProgress);

    // A present failureInfos, or a suspended case status in any letter case, counts as failure.
    // Only otherwise is caseInfo.type read, and it must match one of the two paperless types
    // exactly.
    if (result.failureInfos != null
        || result.caseInfo.status.equalsIgnoreCase("suspended")) {
      tracker.recordError();
      runWithView(StatementManagementView::showGenericError);
    } else {
      // Each recognized type raises the rating score by 1 and shows its confirmation; for example,
      // STATEMENT_PAPERLESS_ENABLE shows the paperless-enabled state.
      if (result.caseInfo.type.equals("STATEMENT_PAPERLESS_DISABLE")) {
        tracker.adjustScore(1);
        runWithView(StatementManagementView::showPaperlessDisabled);
      } else if (result.caseInfo.type.equals("STATEMENT_PAPERLESS_ENABLE")) {
        tracker.adjustScore(1);
        runWithView(StatementManagementView::showPaperlessEnabled);
      } else {
        // Any other type is logged with its value and then handled like a failure.
        tracker.recordError();
        logger.warn(
                String.format(
                        "Unexpected case info type is returned in the statement management submit response - %s",
                        result.caseInfo.type));
        runWithView(StatementManagementView::showGenericError);
      }
    }
  }

  private void handleInfoResult(
      Context context, Response$StatementManagementInfoResponseBody result) {
    // EXTERNAL_DELIVERY and ONLY_ARCHIVE each get their own screen without a view model. Every
    // other setting is mapped and passed to showSettings on the view that runWithView supplies.
    if (result.activeDeliverySetting.equals("EXTERNAL_DELIVERY")) {
      runWithView(StatementManagementView::showExternalDelivery);
    } else if (result.activeDeliverySetting.equals("ONLY_ARCHIVE")) {
      runWithView(StatementManagementView::showArchiveOnly);
    } else {
      runWithView((view) -> sendViewModel(result, context, view));
    }
  }

  /** Formats the last change date, or returns an empty string if there is none. */
  private String formatLastChange(Context context) {
    if (!this.lastChangeDate.isPresent()) {
      return "";
    }

    // The shown date is whatever DateUtils2.nextInvoiceDate derives from the stored string, not
    // the stored string itself. If it yields nothing, the text is empty as well.
    Optional<Calendar> date =
        DateUtils2.nextInvoiceDate(Optional.of(StringItem.of(this.lastChangeDate.get())));

    return date.isPresent()
        ? DateAndTimeFormatter.builder(context)
        .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
        .format(date.get())
        : "";
  }
}
