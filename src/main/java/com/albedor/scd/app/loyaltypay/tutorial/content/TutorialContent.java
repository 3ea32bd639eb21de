/*
 * Supplies per-program tutorial content as Android resource ids: a list of four title and
 * description steps, a terms-of-use button label and a terms-of-use URL. Only MILES_AND_MORE and
 * MEMBERSHIP_REWARDS have content. Any other program gets an empty instruction list and null for
 * both terms ids, so callers must accept missing terms. Instruction lists are rebuilt on each
 * call.
 */
package com.albedor.scd.app.loyaltypay.tutorial.content;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.tutorial.view.ScdLoyaltyPayTutorialActivity;
import com.swisscard.prod.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TutorialContent {

  /**
   * The constructor is private, so this is the only instance.
   */
  public static final TutorialContent INSTANCE = new TutorialContent();

  private TutorialContent() {}

  /**
   * Four steps in display order. Each step pairs a title resource with a description resource.
   */
  private List<ScdLoyaltyPayTutorialActivity.Config.Instruction> milesAndMoreInstructions() {
    return CollectionsKt.listOf(
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_milesPay_tutorial_step1_title_text,
        R.string.scd_loyaltyPay_milesPay_tutorial_step1_description_text
      ),
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_milesPay_tutorial_step2_title_text,
        R.string.scd_loyaltyPay_milesPay_tutorial_step2_description_text
      ),
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_milesPay_tutorial_step3_title_text,
        R.string.scd_loyaltyPay_milesPay_tutorial_step3_description_text
      ),
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_milesPay_tutorial_step4_title_text,
        R.string.scd_loyaltyPay_milesPay_tutorial_step4_description_text
      )
    );
  }

  /**
   * Used for MEMBERSHIP_REWARDS, which draws on the payWithPoints resource set.
   */
  private List<ScdLoyaltyPayTutorialActivity.Config.Instruction> payWithPointsInstructions() {
    return CollectionsKt.listOf(
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step1_title_text,
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step1_description_text
      ),
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step2_title_text,
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step2_description_text
      ),
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step3_title_text,
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step3_description_text
      ),
      new ScdLoyaltyPayTutorialActivity.Config.Instruction(
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step4_title_text,
        R.string.scd_loyaltyPay_payWithPoints_tutorial_step4_description_text
      )
    );
  }

  /**
   * Programs other than the two supported ones get an empty list instead of null.
   */
  public final List<ScdLoyaltyPayTutorialActivity.Config.Instruction> instructions(LoyaltyProgram program) {
    switch (program) {
      case MILES_AND_MORE:
        return milesAndMoreInstructions();
      case MEMBERSHIP_REWARDS:
        return payWithPointsInstructions();
      default:
        return CollectionsKt.emptyList();
    }
  }

  /**
   * Returns a boxed Integer so that null can mean the program has no terms-of-use button.
   */
  public final Integer termsOfUseButtonTextResId(LoyaltyProgram program) {
    switch (program) {
      case MILES_AND_MORE:
        return R.string.scd_loyaltyPay_milesPay_tutorial_termsOfUse_button_text;
      case MEMBERSHIP_REWARDS:
        return R.string.scd_loyaltyPay_payWithPoints_tutorial_termsOfUse_button_text;
      default:
        return null;
    }
  }

  /**
   * Returns null in the same cases as termsOfUseButtonTextResId, so the label and the URL are
   * either both present or both missing.
   */
  public final Integer termsOfUseUrlResId(LoyaltyProgram program) {
    switch (program) {
      case MILES_AND_MORE:
        return R.string.scd_loyaltyPay_milesPay_termsOfUse_url;
      case MEMBERSHIP_REWARDS:
        return R.string.scd_loyaltyPay_payWithPoints_termsOfUse_url;
      default:
        return null;
    }
  }
}
