/*
 * Resolves a user-facing name for each LoyaltyProgram constant from Android string resources,
 * using the Context held since construction.
 */
package com.albedor.scd.app.loyaltypay.display;

import android.content.Context;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.swisscard.prod.R;

import kotlin.NoWhenBranchMatchedException;

public final class ProgramLocalization {

  private final Context context;

  public ProgramLocalization(Context context) {
    this.context = context;
  }

  /**
   * Each of the four handled constants maps to its own string resource. Any other value throws
   * NoWhenBranchMatchedException.
   */
  public final String programName(LoyaltyProgram program) {
    switch (program) {
      case MILES_AND_MORE:
        return context.getString(R.string.scd_loyaltyPay_milesPay_program_milesAndMore_text);
      case MEMBERSHIP_REWARDS:
        return context.getString(R.string.scd_loyaltyPay_payWithPoints_program_membershipRewards_text);
      case NONE:
        return context.getString(R.string.scd_loyaltyPay_program_none_text);
      case UNSUPPORTED:
        return context.getString(R.string.scd_loyaltyPay_program_unsupported_text);
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
