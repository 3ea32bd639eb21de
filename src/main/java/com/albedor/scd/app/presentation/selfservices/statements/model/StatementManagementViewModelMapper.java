/*
 * Turns a statement-management info response, plus an already formatted last-change string, into a
 * StatementManagementViewModel through the builder.
 */
package com.albedor.scd.app.presentation.selfservices.statements.model;

import com.albedor.scd.app.services.selfservices.statementmanagement.Response$StatementManagementInfoResponseBody;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.currency.CurrencyFormatter;

import java.math.BigDecimal;

/** Maps the response that comes from statement management service to a view model object. */
public class StatementManagementViewModelMapper {

  private CurrencyFormatter formatter;

  public StatementManagementViewModelMapper(CurrencyFormatter formatter) {
    this.formatter = formatter;
  }

  /** Returns the ScdStatementManagementViewModel for the response we had from services. */
  public StatementManagementViewModel map(
      Response$StatementManagementInfoResponseBody response, String lastChange) {

    // The service fee is used twice: as currencyAmount, formatted with its currency code by the
    // injected formatter, and as fee, the raw amount string. The amount goes through new
    // BigDecimal, so a non-numeric amount throws NumberFormatException before build(). lastChange
    // becomes billingCycle unchanged.
    return StatementManagementViewModel.builder()
        .setActiveDeliverySetting(response.activeDeliverySetting)
        .setCurrencyAmount(
            formatter.format(
                CurrencyAmount.builder()
                    .setCurrencyCode(CurrencyCode.of(response.serviceFee.currency))
                    .setAmount(new BigDecimal(response.serviceFee.amount))
                    .build()))
        .setBillingCycle(lastChange)
        .setFee(response.serviceFee.amount)
        .build();
  }
}
