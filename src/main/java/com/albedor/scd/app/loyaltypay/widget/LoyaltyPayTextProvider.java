/*
 * Maps a LoyaltyProgram to localized widget texts (title, subtitle and points label), each picked
 * by a switch from a program-specific string resource and loaded through the given Context. The
 * provider holds no state and is used through its single INSTANCE. Programs other than
 * MILES_AND_MORE and MEMBERSHIP_REWARDS get an empty string without any resource lookup.
 */
package com.albedor.scd.app.loyaltypay.widget;

import android.content.Context;

import androidx.annotation.StringRes;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPayTextProvider {

  /**
   * The constructor is private, so INSTANCE is the only instance.
   */
  private LoyaltyPayTextProvider() {}

  public static final LoyaltyPayTextProvider INSTANCE = new LoyaltyPayTextProvider();

  /**
   * Returns the subtitle for the program; checkNotNullParameter throws if either argument is null.
   */
  public final String getSubtitle(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    @StringRes int subtitleText;
    switch (program) {
      case MILES_AND_MORE:
        subtitleText = R.string.scd_loyaltyPay_milesPay_widget_newInfo_subtitle_text;
        break;
      case MEMBERSHIP_REWARDS:
        subtitleText = R.string.scd_loyaltyPay_payWithPoints_widget_newInfo_subtitle_text;
        break;
      // Any other program returns "" directly and getString is never called.
      default:
        return "";
    }
    String text =
        context.getString(subtitleText);
    // Throws if getString returned null; the second argument is only the message used when the
    // check fails.
    Intrinsics.checkNotNullExpressionValue(text,
        "context.getString(\n"
            + "      when (program) {\n"
            + "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_widget_newInfo_subtitle_text\n"
            + "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_widget_newInfo_subtitle_text\n"
            + "        else -> return \"\"\n"
            + "      }\n"
            + "    )");
    return text;
  }

  /**
   * Same selection as getSubtitle, using the title resources.
   */
  public final String getTitle(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    @StringRes int titleText;
    switch (program) {
      case MILES_AND_MORE:
        titleText = R.string.scd_loyaltyPay_milesPay_widget_newInfo_title_text;
        break;
      case MEMBERSHIP_REWARDS:
        titleText = R.string.scd_loyaltyPay_payWithPoints_widget_newInfo_title_text;
        break;
      default:
        return "";
    }
    String text =
        context.getString(titleText);
    Intrinsics.checkNotNullExpressionValue(text,
        "context.getString(\n"
            + "      when (program) {\n"
            + "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_widget_newInfo_title_text\n"
            + "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_widget_newInfo_title_text\n"
            + "        else -> return \"\"\n"
            + "      }\n"
            + "    )");
    return text;
  }

  /**
   * Same selection, using the points-label resources; showProgram puts this text on the first
   * tile.
   */
  public final String getPointsLabel(Context context, LoyaltyProgram program) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(program, "program");
    @StringRes int labelText;
    switch (program) {
      case MILES_AND_MORE:
        labelText = R.string.scd_loyaltyPay_milesPay_widget_points_label_text;
        break;
      case MEMBERSHIP_REWARDS:
        labelText = R.string.scd_loyaltyPay_payWithPoints_widget_points_label_text;
        break;
      default:
        return "";
    }
    String text =
        context.getString(labelText);
    Intrinsics.checkNotNullExpressionValue(text,
        "context.getString(\n"
            + "      when (program) {\n"
            + "        ScdLoyaltyPayProgram.MILES_AND_MORE -> R.string.scd_loyaltyPay_milesPay_widget_points_label_text\n"
            + "        ScdLoyaltyPayProgram.MEMBERSHIP_REWARDS -> R.string.scd_loyaltyPay_payWithPoints_widget_points_label_text\n"
            + "        else -> return \"\"\n"
            + "      }\n"
            + "    )");
    return text;
  }

}
