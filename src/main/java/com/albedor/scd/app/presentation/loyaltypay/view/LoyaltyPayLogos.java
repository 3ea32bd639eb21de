package com.albedor.scd.app.presentation.loyaltypay.view;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.swisscard.prod.R;

/**
 * The logos of the supported loyalty programs: the plain logo, and the ones shown on the success
 * and error screens. Programs without a logo (NONE, UNSUPPORTED) give null, and the callers then
 * keep the image of their layout.
 */
public final class LoyaltyPayLogos {
  public static final LoyaltyPayLogos INSTANCE = new LoyaltyPayLogos();

  private LoyaltyPayLogos() {
  }

  public final Integer getLogoResId(LoyaltyProgram loyaltyProgram) {
    switch (loyaltyProgram) {
      case MILES_AND_MORE:
        return R.drawable.scd_ic_loyaltypay_miles_and_more;
      case MEMBERSHIP_REWARDS:
        return R.drawable.scd_ic_loyaltypay_membership_rewards;
      default:
        return null;
    }
  }

  public final Integer getSuccessLogoResId(LoyaltyProgram loyaltyProgram) {
    switch (loyaltyProgram) {
      case MILES_AND_MORE:
        return R.drawable.scd_ic_loyaltypay_miles_and_more_success;
      case MEMBERSHIP_REWARDS:
        return R.drawable.scd_ic_loyaltypay_membership_rewards_success;
      default:
        return null;
    }
  }

  public final Integer getErrorLogoResId(LoyaltyProgram loyaltyProgram) {
    switch (loyaltyProgram) {
      case MILES_AND_MORE:
        return R.drawable.scd_ic_loyaltypay_miles_and_more_error;
      case MEMBERSHIP_REWARDS:
        return R.drawable.scd_ic_loyaltypay_membership_rewards_error;
      default:
        return null;
    }
  }
}
