package com.albedor.scd.app.presentation.dashboard;

import android.content.Context;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.issuingaccount.app.balance.widget.BalanceWidget;

/**
 * Applies the branded card background color, ignoring the color passed in.
 */
public class BrandedCardView extends BalanceWidget {

  public BrandedCardView(Context context) {
    super(context);
  }

  /**
   * The passed color is always ignored in favor of the branding card background color.
   */
  @Override
  public void setCardBackgroundColor(int color) {
    super.setCardBackgroundColor(BrandingColors.getCardBackgroundColor(getContext()));
  }
}
