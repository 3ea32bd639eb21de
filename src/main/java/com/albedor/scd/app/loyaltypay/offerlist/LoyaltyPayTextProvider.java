/*
 * Maps a loyalty program to the localized texts of the loyalty-pay offer screens, with one branch
 * for MILES_AND_MORE and one for MEMBERSHIP_REWARDS in every method. Callers use the single
 * INSTANCE, and nothing is cached, so each string getter resolves the resource through the given
 * Context on every call. Every public method first rejects null arguments through the Kotlin
 * Intrinsics checks. Any other program value yields null from getDisabledOfferMessageId and an
 * empty string from the string getters, so callers must handle both fallbacks.
 */
package com.albedor.scd.app.loyaltypay.offerlist;

import android.content.Context;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPayTextProvider {

  /**
   * Shared stateless instance; the private constructor keeps it the only one.
   */
  public static final LoyaltyPayTextProvider INSTANCE = new LoyaltyPayTextProvider();

  private LoyaltyPayTextProvider() { }

  /**
   * Returns a string resource id rather than text, so the caller resolves it; the boxed Integer
   * lets other programs yield null instead of a fake id.
   */
  public final Integer getDisabledOfferMessageId (LoyaltyProgram program) {
    // Throws before the switch when program is null, which would otherwise fail on the enum switch
    // itself.
    Intrinsics.checkNotNullParameter(program, "program");
    Integer integer;
    // Only ids are mapped here, so unlike the string getters below no Context is needed.
    switch (program) {
      case MILES_AND_MORE:
        integer = R.string.scd_loyaltyPay_milesPay_offerList_message_disabledOfferCreation_description_text;
        break;
      case MEMBERSHIP_REWARDS:
        integer = R.string.scd_loyaltyPay_payWithPoints_offerList_message_disabledOfferCreation_description_text;
        break;
      // Programs without a disabled-offer message get null, so callers must check it before
      // passing the id to getString.
      default:
        integer = null;
    }
    return integer;
  }

  /**
   * Resolves the subtitle for a program with no offers; for example, MEMBERSHIP_REWARDS picks the
   * payWithPoints subtitle id and returns context.getString of it.
   */
  public final String getNoOffersSubtitle (Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int stringId;
    switch (program) {
      case MILES_AND_MORE:
        stringId = R.string.scd_loyaltyPay_milesPay_offerList_noOffers_subtitle_text;
        break;
      case MEMBERSHIP_REWARDS:
        stringId = R.string.scd_loyaltyPay_payWithPoints_offerList_noOffers_subtitle_text;
        break;
      default:
        // Returns early and skips getString, so an unsupported program yields an empty subtitle
        // rather than an exception.
        return "";
    }
    // getString with a plain id returns the text for the Context's current locale and
    // configuration.
    String string = context.getString(stringId);
    // Throws if getString returned null; the long message only labels the failing expression and
    // has no effect on the result.
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n" +
            "      when (program) {\n" +
            "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_offerList_noOffers_subtitle_text\n" +
            "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_offerList_noOffers_subtitle_text\n" +
            "        else -> return \"\"\n" +
            "      })");
    return string;
  }

  /**
   * Same pattern as getNoOffersSubtitle, for the no-offers title.
   */
  public final String getNoOffersTitle (Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int stringId;
    switch (program) {
      case MILES_AND_MORE:
        stringId = R.string.scd_loyaltyPay_milesPay_offerList_noOffers_title_text;
        break;
      case MEMBERSHIP_REWARDS:
        stringId = R.string.scd_loyaltyPay_payWithPoints_offerList_noOffers_title_text;
        break;
      default:
        return "";
    }
    String string = context.getString(stringId);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n" +
            "      when (program) {\n" +
            "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_offerList_noOffers_title_text\n" +
            "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_offerList_noOffers_title_text\n" +
            "        else -> return \"\"\n" +
            "      })");
    return string;
  }

  /**
   * Resolves the insufficient-points label for an offer with the same switch, empty-string
   * fallback and null check.
   */
  public final String getInsufficientPointsLabel (Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int stringId;
    switch (program) {
      case MILES_AND_MORE:
        stringId = R.string.scd_loyaltyPay_milesPay_offer_insufficientPoints_label_text;
        break;
      case MEMBERSHIP_REWARDS:
        stringId = R.string.scd_loyaltyPay_payWithPoints_offer_insufficientPoints_label_text;
        break;
      default:
        return "";
    }
    String string = context.getString(stringId);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n" +
            "      when (program) {\n" +
            "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_offer_insufficientPoints_label_text\n" +
            "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_offer_insufficientPoints_label_text\n" +
            "        else -> return \"\"\n" +
            "      })");
    return string;
  }

  /**
   * Resolves the offer list screen title; unsupported programs get an empty title.
   */
  public final String getOfferListTitle (Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int stringId;
    switch (program) {
      case MILES_AND_MORE:
        stringId = R.string.scd_loyaltyPay_milesPay_offerList_title_text;
        break;
      case MEMBERSHIP_REWARDS:
        stringId = R.string.scd_loyaltyPay_payWithPoints_offerList_title_text;
        break;
      default:
        return "";
    }
    String string = context.getString(stringId);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n" +
            "      when (program) {\n" +
            "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_offerList_title_text\n" +
            "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_offerList_title_text\n" +
            "        else -> return \"\"\n" +
            "      })");
    return string;
  }

  /**
   * Resolves the points label for a single offer, as opposed to the overview label below.
   */
  public final String getOfferPointsLabel (Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int stringId;
    switch (program) {
      case MILES_AND_MORE:
        stringId = R.string.scd_loyaltyPay_milesPay_offer_points_label_text;
        break;
      case MEMBERSHIP_REWARDS:
        stringId = R.string.scd_loyaltyPay_payWithPoints_offer_points_label_text;
        break;
      default:
        return "";
    }
    String string = context.getString(stringId);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n" +
            "      when (program) {\n" +
            "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_offer_points_label_text\n" +
            "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_offer_points_label_text\n" +
            "        else -> return \"\"\n" +
            "      })");
    return string;
  }

  /**
   * Resolves the points label for the overview; the flow matches the other getters, and only the
   * resource ids differ.
   */
  public final String getOverviewPointsLabel (Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    int stringId;
    switch (program) {
      case MILES_AND_MORE:
        stringId = R.string.scd_loyaltyPay_milesPay_overview_points_label_text;
        break;
      case MEMBERSHIP_REWARDS:
        stringId = R.string.scd_loyaltyPay_payWithPoints_overview_points_label_text;
        break;
      default:
        return "";
    }
    String string = context.getString(stringId);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n" +
            "      when (program) {\n" +
            "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_overview_points_label_text\n" +
            "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_overview_points_label_text\n" +
            "        else -> return \"\"\n" +
            "      }\n" +
            "    )");
    return string;
  }

}
