package com.albedor.tpmw.issuingaccount.app.presenter.statement.details;

import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;

/**
 * View of the statement details screen.
 */
public interface StatementDetailsView {
  /** Shows the loaded details; called again when the statement changes. */
  void showDetails(StatementDetails details);

  /** The statement is gone or cannot be loaded, so the screen closes. */
  void close();
}
