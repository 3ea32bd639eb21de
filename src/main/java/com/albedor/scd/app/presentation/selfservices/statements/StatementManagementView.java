/*
 * Lists the screen callbacks the statement-management presenter drives: progress toggling, generic
 * and not-allowed errors, the settings view model, and one state per delivery outcome.
 */
package com.albedor.scd.app.presentation.selfservices.statements;

import com.albedor.scd.app.presentation.selfservices.statements.model.StatementManagementViewModel;

public interface StatementManagementView {
  void showProgress();

  void hideProgress();

  void showGenericError();

  void showSettings(StatementManagementViewModel viewModel);

  void showNotAllowed();

  void showExternalDelivery();

  void showPaperlessEnabled();

  void showPaperlessDisabled();

  void showArchiveOnly();
}
