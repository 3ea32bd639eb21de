package com.albedor.scd.app.issuingaccount;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;

import java.util.List;
import java.util.Map;

/**
 * Basic view for accounts where sections can be shown/hidden.
 */
public interface IssuingAccountView {

  /**
   * Gets an empty map when account loading fails.
   */
  void updateSections(
      boolean hasBalanceNotification,
      boolean hasStatementWidget,
      boolean hasPaperlessStatementService,
      Map<LoyaltyProgram, List<String>> selectedLoyaltyPrograms);

}
