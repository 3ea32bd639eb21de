/*
 * Shows the card that tells the user a loyalty program has no offers. Factory inflates the layout
 * through data binding and wraps the result in a holder. bind then sets the program's logo, the
 * no-offer title and subtitle from LoyaltyPayTextProvider, and a how-it-works button. Tapping that
 * button starts the activity that TutorialIntentFactory builds for the program.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.CardHeaderBinding2;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.albedor.scd.app.loyaltypay.offerlist.LoyaltyPayTextProvider;
import com.albedor.scd.app.loyaltypay.tutorial.intent.TutorialIntentFactory;
import com.swisscard.prod.R;

public final class NoAvailableOfferViewHolder extends RecyclerView.ViewHolder {

  public static final Factory FACTORY = new Factory();

  private final CardHeaderBinding2 binding;

  /**
   * The constructor is private, so holders can only be created through FACTORY.create.
   */
  private NoAvailableOfferViewHolder(final CardHeaderBinding2 binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  /**
   * The button's context is used both to build the tutorial intent and to start it.
   */
  private static final void openLoyaltyProgram(final Button button, final LoyaltyProgram loyaltyProgram, final View v) {
    button.getContext().startActivity(TutorialIntentFactory.INSTANCE.createIntent(button.getContext(), loyaltyProgram));
  }

  /**
   * Called again for each item a recycled holder shows. Texts and the click listener are always
   * replaced, and a null logo clears the image view.
   */
  public final void bind(final NoOfferItem item) {
    final LoyaltyProgram loyaltyProgram = item.getLoyaltyProgram();
    // The result is null when LoyaltyPayLogos has no logo for this program.
    final Number logoResId = LoyaltyPayLogos.INSTANCE.getLogoResId(loyaltyProgram);
    if (logoResId != null) {
      this.binding.logoImage.setImageResource(logoResId.intValue());
    } else {
      // Clearing the drawable stops a recycled holder from still showing the logo of the program
      // it showed before.
      this.binding.logoImage.setImageDrawable(null);
    }
    final CardHeaderBinding2 views = this.binding;
    views.titleText.setText(LoyaltyPayTextProvider.INSTANCE.getNoOffersTitle(views.getRoot().getContext(), loyaltyProgram));
    final CardHeaderBinding2 views2 = this.binding;
    views2.subtitleText.setText(LoyaltyPayTextProvider.INSTANCE.getNoOffersSubtitle(views2.getRoot().getContext(), loyaltyProgram));
    final CardHeaderBinding2 views3 = this.binding;
    final Button actionButton = views3.actionButton;
    actionButton.setText(views3.getRoot().getContext().getString(R.string.scd_loyaltyPay_widget_button_howItWorks_text));
    // The lambda captures this item's program, so each bind replaces the old listener with one
    // that opens the current program.
    actionButton.setOnClickListener(view -> openLoyaltyProgram(actionButton, loyaltyProgram, view));
  }

  public static final class Factory {
    private Factory() {
    }

    public final NoAvailableOfferViewHolder create(final ViewGroup parent) {
      // attachToParent is false because RecyclerView attaches the view itself. The cast on the
      // next line assumes this layout generates a CardHeaderBinding2.
      final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scd_layout_loyaltypay_no_available_offer_item, parent, false);
      return new NoAvailableOfferViewHolder((CardHeaderBinding2) binding);
    }
  }
}
