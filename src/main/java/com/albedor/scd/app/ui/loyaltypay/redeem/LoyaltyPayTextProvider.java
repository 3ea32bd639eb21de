/*
 * Maps a loyalty program to its own strings. Each method switches on the program, picks the
 * MILES_AND_MORE or MEMBERSHIP_REWARDS resource, and then either resolves it through the given
 * Context or returns the bare resource id. For any other program, the String methods return an
 * empty string and the Integer methods return null, and no resource is looked up. The class keeps
 * no state and is reached through its single INSTANCE.
 */
package com.albedor.scd.app.ui.loyaltypay.redeem;

import android.content.Context;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides program specific text resources.
 */
public final class LoyaltyPayTextProvider {

  /**
   * Sole instance; the private constructor prevents others, and with no fields there is nothing to
   * share or reset between callers.
   */
  public static final LoyaltyPayTextProvider INSTANCE = new LoyaltyPayTextProvider();

  private LoyaltyPayTextProvider() {
    // prevent instances
  }

  /**
   * Resolves the points label for the overview; the Context is used only for the two known
   * programs, since the default branch returns before getString.
   */
  public String getOverviewPointsLabel(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int resId;
    // Each known program picks its own resource id; any other enum constant falls through to
    // default.
    switch (program) {
      case MILES_AND_MORE:
        resId = R.string.scd_loyaltyPay_milesPay_overview_points_label_text;
        break;
      case MEMBERSHIP_REWARDS:
        resId = R.string.scd_loyaltyPay_payWithPoints_overview_points_label_text;
        break;
      default:
        // Unknown programs yield an empty string rather than a resource error, so callers can show
        // the result without a null check.
        return "";
    }

    String text = context.getString(resId);
    // Throws if getString returned null; the long string is only the message text of that failure
    // and plays no part in choosing the resource.
    Intrinsics.checkNotNullExpressionValue(text, "context.getString(\n" +
        "      when (program) {\n" +
        "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_overview_points_label_text\n" +
        "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_overview_points_label_text\n" +
        "        else -> return \"\"\n" +
        "      }\n" +
        "    )");
    return text;
  }

  /**
   * Same lookup as the overview label, but for the points label on the offer step.
   */
  public String getOfferPointsLabel(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");

    int resId;
    switch (program) {
      case MILES_AND_MORE:
        resId = R.string.scd_loyaltyPay_milesPay_offer_points_label_text;
        break;
      case MEMBERSHIP_REWARDS:
        resId = R.string.scd_loyaltyPay_payWithPoints_offer_points_label_text;
        break;
      default:
        return "";
    }
    String text = context.getString(resId);
    Intrinsics.checkNotNullExpressionValue(text, "context.getString(\n" +
        "      when (program) {\n" +
        "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_offer_points_label_text\n" +
        "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_offer_points_label_text\n" +
        "        else -> return \"\"\n" +
        "      }\n" +
        "    )");
    return text;
  }

  /**
   * Description text for the first redeem step, chosen per program as above.
   */
  public String getRedeemOfferFirstStepDescription(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");

    int resId;
    switch (program) {
      case MILES_AND_MORE:
        resId = R.string.scd_loyaltyPay_milesPay_redeemOfferFirstStep_description_text;
        break;
      case MEMBERSHIP_REWARDS:
        resId = R.string.scd_loyaltyPay_payWithPoints_redeemOfferFirstStep_description_text;
        break;
      default:
        return "";
    }

    String text = context.getString(resId);
    Intrinsics.checkNotNullExpressionValue(text, "context.getString(\n" +
        "      when (program) {\n" +
        "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_redeemOfferFirstStep_description_text\n" +
        "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_redeemOfferFirstStep_description_text\n" +
        "        else -> return \"\"\n" +
        "      }\n" +
        "    )");
    return text;
  }

  /**
   * Text of the terms of use button on the second redeem step; empty for other programs.
   */
  public String getRedeemOfferTermsButtonText(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int resId;
    switch (program) {
      case MILES_AND_MORE:
        resId = R.string.scd_loyaltyPay_milesPay_redeemOfferSecondStep_termsOfUse_button_text;
        break;
      case MEMBERSHIP_REWARDS:
        resId = R.string.scd_loyaltyPay_payWithPoints_redeemOfferSecondStep_termsOfUse_button_text;
        break;
      default:
        return "";
    }
    String text = context.getString(resId);
    Intrinsics.checkNotNullExpressionValue(text, "context.getString(\n" +
        "      when (program) {\n" +
        "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_redeemOfferSecondStep_termsOfUse_button_text\n" +
        "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_redeemOfferSecondStep_termsOfUse_button_text\n" +
        "        else -> return \"\"\n" +
        "      }\n" +
        "    )");
    return text;
  }

  /**
   * Returns the resource id instead of text and leaves resolving it to the caller; the id is boxed
   * so it can be null.
   */
  public Integer getAcceptedOfferDescriptionId(LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(program, "program");
    Integer descriptionId;
    switch (program) {
      case MILES_AND_MORE:
        descriptionId = R.string.scd_loyaltyPay_milesPay_acceptedOffer_description_text;
        break;
      case MEMBERSHIP_REWARDS:
        descriptionId = R.string.scd_loyaltyPay_payWithPoints_acceptedOffer_description_text;
        break;
      default:
        // Null means there is no description for this program; a caller that unboxes it to int
        // without a check gets a NullPointerException.
        descriptionId = null;
    }
    return descriptionId;
  }

  /**
   * The terms of use address is stored as a string resource and is resolved here; for other
   * programs the empty result is not a usable address.
   */
  public String getTermsOfUseUrl(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int resId;
    switch (program) {
      case MILES_AND_MORE:
        resId = R.string.scd_loyaltyPay_milesPay_termsOfUse_url;
        break;
      case MEMBERSHIP_REWARDS:
        resId = R.string.scd_loyaltyPay_payWithPoints_termsOfUse_url;
        break;
      default:
        return "";
    }
    String text = context.getString(resId);
    Intrinsics.checkNotNullExpressionValue(text, "context.getString(\n" +
        "      when (program) {\n" +
        "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_termsOfUse_url\n" +
        "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_termsOfUse_url\n" +
        "        else -> return \"\"\n" +
        "      }\n" +
        "    )");
    return text;
  }

  /**
   * Label id for the amount adjustment input; it is null for programs other than the two known
   * ones, as with the description id.
   */
  public Integer getRedeemOfferAdjustLabelId(LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(program, "program");
    Integer labelId;
    switch (program) {
      case MILES_AND_MORE:
        labelId = R.string.scd_loyaltyPay_milesPay_redeemOfferAdjust_input_label_text;
        break;
      case MEMBERSHIP_REWARDS:
        labelId = R.string.scd_loyaltyPay_payWithPoints_redeemOfferAdjust_input_label_text;
        break;
      default:
        labelId = null;
    }
    return labelId;
  }
}
