/*
 * Binds a LoyaltyOfferItem into the payment card layout shared with OfferClickViewHolder, showing
 * the accepted-on date, redeemed points and redeemed amount. Unlike that holder it sets no click
 * listener and has no disabled state. Every bind hides the insufficient-points banner and applies
 * the same two theme colors. Those colors are resolved lazily on first use and cached per holder.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.PaymentCardBaseBinding;
import com.albedor.scd.app.loyaltypay.offerlist.LoyaltyPayTextProvider;
import com.swisscard.prod.R;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class OfferViewHolder extends RecyclerView.ViewHolder {

  public static final OfferViewHolder.Factory Companion = new OfferViewHolder.Factory(null);
  private final PaymentCardBaseBinding binding;
  /**
   * On-background color for the validity and payment fields, resolved on first use and kept for
   * the holder's lifetime.
   */
  private final Lazy backgroundTextColor;
  /**
   * On-surface color for the points and credit fields.
   */
  private final Lazy surfaceTextColor;

  private OfferViewHolder(PaymentCardBaseBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    this.backgroundTextColor = LazyKt.lazy(new OfferViewHolder.BackgroundTextColor());
    this.surfaceTextColor = LazyKt.lazy(new OfferViewHolder.SurfaceTextColor());
  }

  private final String getStringRes(int resId) {
    return this.binding.getRoot().getContext().getString(resId);
  }

  private final int getBackgroundTextColor() {
    return ((Number)this.backgroundTextColor.getValue()).intValue();
  }

  private final int getSurfaceTextColor() {
    return ((Number)this.surfaceTextColor.getValue()).intValue();
  }

  private final int resolveThemeAttr(int attr) {
    TypedValue value = new TypedValue();
    // With resolveRefs set, references are followed before data is read, and data is returned as
    // the color int.
    this.binding.getRoot().getContext().getTheme().resolveAttribute(attr, value, true);
    return value.data;
  }

  private final void applyTextColors() {
    // Colors do not depend on the item, so each bind yields the same result; only the first call
    // resolves the two attributes.
    this.binding.validToLabel.setTextColor(this.getBackgroundTextColor());
    this.binding.validToText.setTextColor(this.getBackgroundTextColor());
    this.binding.paymentName.setTextColor(this.getBackgroundTextColor());
    this.binding.paymentAmount.setTextColor(this.getBackgroundTextColor());
    this.binding.paymentDate.setTextColor(this.getBackgroundTextColor());
    this.binding.pointsLabel.setTextColor(this.getSurfaceTextColor());
    this.binding.pointsValue.setTextColor(this.getSurfaceTextColor());
    this.binding.creditLabel.setTextColor(this.getSurfaceTextColor());
    this.binding.creditValue.setTextColor(this.getSurfaceTextColor());
  }

  public final void bind(LoyaltyOfferItem item) {
    // The validity views are reused for the acceptance date: the label reads accepted-on and the
    // text shows getFormattedAcceptedOn.
    this.binding.validToLabel.setText(this.getStringRes(R.string.scd_loyaltyPay_offer_acceptedOn_label_text));
    this.binding.validToText.setText(item.getOffer().getFormattedAcceptedOn());
    // The payment name comes from getPaymentAuthorization2, while OfferClickViewHolder reads
    // getPaymentAuthorization3.
    this.binding.paymentName.setText(item.getOffer().getScdLoyaltyOffer().getPaymentAuthorization2().getDisplayName());
    this.binding.paymentAmount.setText(item.getOffer().getPaymentCurrencyAmount().currencyAmount());
    this.binding.paymentDate.setText(item.getOffer().getFormattedAuthorizationDate());
    TextView view = this.binding.pointsLabel;
    LoyaltyPayTextProvider textProvider = LoyaltyPayTextProvider.INSTANCE;
    Context context = this.binding.getRoot().getContext();
    // Points label text is chosen per loyalty program by LoyaltyPayTextProvider, the same call
    // OfferClickViewHolder makes.
    view.setText(textProvider.getOfferPointsLabel(context, item.getOffer().getLoyaltyPayProgram()));
    // Points and credit show redeemed values here, while OfferClickViewHolder shows redeemable
    // ones.
    this.binding.pointsValue.setText(item.getOffer().getFormattedRedeemedPoints());
    String creditAmount = item.getOffer().getRedeemedCurrencyAmount().currencyCode();
    view = this.binding.creditLabel;
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    // One-argument format string filled with the redeemed amount's currency code; the credit value
    // below shows the amount itself.
    String format = String.format(this.getStringRes(R.string.scd_loyaltyPay_offer_credit_label_text), Arrays.copyOf(new Object[]{creditAmount}, 1));
    view.setText(format);
    this.binding.creditValue.setText(item.getOffer().getRedeemedCurrencyAmount().currencyValue());
    // OfferClickViewHolder inflates the same layout and can show the insufficient-points banner,
    // so this holder hides it explicitly.
    this.binding.insufficientLayout.setVisibility(View.GONE);
    this.applyTextColors();
  }

  public OfferViewHolder(PaymentCardBaseBinding binding, DefaultConstructorMarker marker) {
    this(binding);
  }

  public static final class Factory {
    private Factory() {
    }

    public final OfferViewHolder create(ViewGroup parent) {
      // Inflates the same layout as OfferClickViewHolder's factory without attaching it, leaving
      // attachment to RecyclerView.
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scd_layout_loyaltypay_offer_item, parent, false);
      PaymentCardBaseBinding cardBinding = (PaymentCardBaseBinding)inflated;
      return new OfferViewHolder(cardBinding, null);
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }

  private final class BackgroundTextColor extends Lambda<Integer> implements Function0<Integer> {
    @Override
    public Integer invoke() {
      return getColor();
    }

    public final int getColor() {
      // Same attribute that OfferClickViewHolder uses for its on-background color, so both holders
      // match for available offers.
      return resolveThemeAttr(R.attr.tpmwColorOnBackground2);
    }

    BackgroundTextColor() {
      super(0);
    }
  }

  private final class SurfaceTextColor extends Lambda<Integer> implements Function0<Integer> {
    @Override
    public Integer invoke() {
      return getColor();
    }

    public final int getColor() {
      // Same on-surface attribute as OfferClickViewHolder.
      return resolveThemeAttr(R.attr.tpmwColorOnSurface);
    }

    SurfaceTextColor() {
      super(0);
    }
  }
}
