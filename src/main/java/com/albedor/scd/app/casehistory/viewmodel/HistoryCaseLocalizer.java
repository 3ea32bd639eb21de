/*
 * Turns case type, status and closure reason enum values into display strings read from the string
 * resources of the given Context. The mapper calls all three for each case it maps. Type and
 * status must be one of the listed constants or an exception is thrown, while the closure reason
 * is optional and can yield null.
 */
package com.albedor.scd.app.casehistory.viewmodel;

import android.content.Context;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.swisscard.prod.R;

import kotlin.NoWhenBranchMatchedException;

/**
 * Localization of case related values, e.g. type, status and closure reason names.
 */
public final class HistoryCaseLocalizer {
  private final Context context;

  public HistoryCaseLocalizer(Context context) {
    this.context = context;
  }

  /**
   * Each of the seven listed types has its own string; any other constant reaches the default
   * branch and throws NoWhenBranchMatchedException, and a null type makes the switch itself throw
   * NullPointerException.
   */
  public final String localizeType(HistoryCase.CaseType type) {
    switch (type) {
      case ADDRESS_UPDATE:
        return context.getString(R.string.scd_caseData_type_addressUpdate);
      case CARD_REPLACEMENT:
        return context.getString(R.string.scd_caseData_type_cardReplacement);
      case CARD_TEMP_BLOCK:
        return context.getString(R.string.scd_caseData_type_cardTemporaryBlocked);
      case CARD_TEMP_UNBLOCK:
        return context.getString(R.string.scd_caseData_type_cardTemporaryUnblocked);
      case FORGOT_PIN:
        return context.getString(R.string.scd_caseData_type_forgotPin);
      case STATEMENT_PAPERLESS_DISABLE:
        return context.getString(R.string.scd_caseData_type_paperlessStatementDisabled);
      case STATEMENT_PAPERLESS_ENABLE:
        return context.getString(R.string.scd_caseData_type_paperlessStatementEnabled);
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Six statuses collapse into four texts: IN_EXECUTION, SUSPENDED and UNDEFINED all show the
   * in-progress text, so the list cannot tell them apart.
   */
  public final String localizeStatus(HistoryCase.CaseStatus status) {
    switch (status) {
      case CLOSED:
        return context.getString(R.string.scd_caseHistoryStatus_Closed_text);
      case CREATED:
        return context.getString(R.string.scd_caseHistoryStatus_Created_text);
      case SCHEDULED:
        return context.getString(R.string.scd_caseHistoryStatus_Scheduled_text);
      case IN_EXECUTION:
      case SUSPENDED:
      case UNDEFINED:
        return context.getString(R.string.scd_caseHistoryStatus_InProgress_text);
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * The null check must come before the switch, because switching on a null enum throws. Both a
   * missing resolution and any resolution not listed return null, which the mapper takes to mean
   * there is no reason to append.
   */
  public final String localizeClosureReason(HistoryCase.CaseResolution resolution) {
    if (resolution == null) {
      return null;
    }
    switch (resolution) {
      // APPROVED, COMPLETED and SOLVED_MEANTIME all share the approved text.
      case APPROVED:
      case COMPLETED:
      case SOLVED_MEANTIME:
        return context.getString(R.string.scd_caseHistoryClosureReason_Approved_text);
      case CANCELED:
        return context.getString(R.string.scd_caseHistoryClosureReason_Canceled_text);
      case DECLINED:
        return context.getString(R.string.scd_caseHistoryClosureReason_Declined_text);
      default:
        return null;
    }
  }
}
