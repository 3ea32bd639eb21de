/*
 * Builds the Intent that opens the loyalty tutorial screen for one program. Its Config combines
 * the program logo, a shared title and the per-program terms and steps from TutorialContent.
 */
package com.albedor.scd.app.loyaltypay.tutorial.intent;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.tutorial.content.TutorialContent;
import com.albedor.scd.app.presentation.loyaltypay.tutorial.view.ScdLoyaltyPayTutorialActivity;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.swisscard.prod.R;

import java.util.ArrayList;

public final class TutorialIntentFactory {

  public static final TutorialIntentFactory INSTANCE = new TutorialIntentFactory();

  private TutorialIntentFactory() {}

  /**
   * content is assigned inside the argument list so the singleton is read once for all three
   * lookups. The instruction list is copied into a new ArrayList before it is handed to Config.
   */
  private ScdLoyaltyPayTutorialActivity.Config createConfig(LoyaltyProgram loyaltyProgram) {
    TutorialContent content;
    return new ScdLoyaltyPayTutorialActivity.Config(
      LoyaltyPayLogos.INSTANCE.getLogoResId(loyaltyProgram),
      R.string.scd_loyaltyPay_tutorial_title_text,
      (content = TutorialContent.INSTANCE).termsOfUseButtonTextResId(loyaltyProgram),
      content.termsOfUseUrlResId(loyaltyProgram),
      new ArrayList<>(content.instructions(loyaltyProgram))
    );
  }

  /**
   * Creation of the Intent itself is left to the activity's companion.
   */
  public final Intent createIntent(Context context, LoyaltyProgram loyaltyPayProgram) {
    return ScdLoyaltyPayTutorialActivity.Companion.createIntent(context, createConfig(loyaltyPayProgram));
  }
}
