/*
 * Binds a LoyaltyOfferDetailItem into the shared payment card layout and makes the card react to
 * taps according to whether the offer is redeemable. On each bind the text fields are filled
 * first, then the insufficient-points banner is shown or hidden, then text colors are chosen.
 * Last, the card's click listener is set or cleared, and these last three steps all use the same
 * availability check. Three theme colors are resolved lazily on first use and cached for the
 * holder's lifetime. A tap on an available card reports the offer's id, and a tap on the banner
 * opens the insufficient-points screen.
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
import com.albedor.scd.app.presentation.loyaltypay.insufficientpoints.ScdLoyaltyPayInsufficientPointsActivity;
import com.albedor.tpmw.core.common.TextValue;
import com.swisscard.prod.R;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class OfferClickViewHolder extends RecyclerView.ViewHolder {
  public static final OfferClickViewHolder.Factory Companion = new OfferClickViewHolder.Factory(null);
  private final PaymentCardBaseBinding binding;
  private final OfferClickViewHolder.OfferClickListener clickListener;
  /**
   * Each Lazy resolves its theme attribute once, on first getValue, through resolveThemeAttr.
   * Holders bound only to available offers never resolve the disabled color.
   */
  private final Lazy onBackgroundColor;
  private final Lazy onSurfaceColor;
  private final Lazy disabledColor;

  private OfferClickViewHolder(PaymentCardBaseBinding binding, OfferClickViewHolder.OfferClickListener clickListener) {
    super(binding.getRoot());
    this.binding = binding;
    this.clickListener = clickListener;
    this.onBackgroundColor = LazyKt.lazy(new OfferClickViewHolder.OnBackgroundColor());
    this.onSurfaceColor = LazyKt.lazy(new OfferClickViewHolder.OnSurfaceColor());
    this.disabledColor = LazyKt.lazy(new OfferClickViewHolder.DisabledColor());
  }

  /**
   * Reports the id of the offer.
   */
  private static final void onOfferClick(OfferClickViewHolder holder, LoyaltyOfferDetailItem item, View it) {
    // The item is the one captured when bind set the listener, so a rebound holder reports the new
    // item's id.
    holder.clickListener.onOfferSelected(item.getOffer().getScdLoyaltyOffer().getId3());
  }

  private final String getStringRes(int resId) {
    return this.binding.getRoot().getContext().getString(resId);
  }

  private final int getDisabledColor() {
    // The Lazy stores the resolver's Integer result, which is unboxed here.
    return ((Number)this.disabledColor.getValue()).intValue();
  }

  private final int getOnBackgroundColor() {
    return ((Number)this.onBackgroundColor.getValue()).intValue();
  }

  private final int getOnSurfaceColor() {
    return ((Number)this.onSurfaceColor.getValue()).intValue();
  }

  /**
   * Availability is whether the offer can be redeemed. The banner, the colors and the card click
   * each check it separately, and the three checks must agree.
   */
  private final boolean isOfferAvailable(LoyaltyOfferDetailItem item) {
    return item.getOffer().getScdLoyaltyOffer().getRedemptionDetails().isRedeemable();
  }

  private final int resolveThemeAttr(int attr) {
    TypedValue value = new TypedValue();
    // With resolveRefs set, references are followed before data is read, and data is returned as
    // the color.
    this.binding.getRoot().getContext().getTheme().resolveAttribute(attr, value, true);
    return value.data;
  }

  private final void bindInsufficientPoints(LoyaltyOfferDetailItem item) {
    if(this.isOfferAvailable(item)) {
      // Hidden for redeemable offers. Because holders are reused, this also hides a banner left
      // visible by a previous item.
      this.binding.insufficientLayout.setVisibility(View.GONE);
    } else {
      TextView view = this.binding.insufficientText;
      LoyaltyPayTextProvider textProvider = LoyaltyPayTextProvider.INSTANCE;
      Context context = this.binding.getRoot().getContext();
      // The label text depends on the offer's loyalty program and comes from
      // LoyaltyPayTextProvider.
      view.setText(textProvider.getInsufficientPointsLabel(context, item.getOffer().getLoyaltyPayProgram()));
      this.binding.insufficientLayout.setVisibility(View.VISIBLE);
      // The banner's listener captures this item, so its program is used when the screen opens.
      this.binding.insufficientLayout.setOnClickListener(clicked -> onInsufficientPointsClick(item, clicked));
    }

  }

  private static final void onInsufficientPointsClick(LoyaltyOfferDetailItem item, View it) {
    ScdLoyaltyPayInsufficientPointsActivity.Launcher companion = ScdLoyaltyPayInsufficientPointsActivity.Companion;
    Context context = it.getContext();
    // The screen is started from the clicked view's Context with the offer's loyalty program.
    companion.start(context, item.getOffer().getLoyaltyPayProgram());
  }

  private final void applyOfferTextColors(LoyaltyOfferDetailItem item) {
    if(!this.isOfferAvailable(item)) {
      // Unavailable offers show every text field in the disabled color.
      this.binding.validToLabel.setTextColor(this.getDisabledColor());
      this.binding.validToText.setTextColor(this.getDisabledColor());
      this.binding.paymentName.setTextColor(this.getDisabledColor());
      this.binding.paymentAmount.setTextColor(this.getDisabledColor());
      this.binding.paymentDate.setTextColor(this.getDisabledColor());
      this.binding.pointsLabel.setTextColor(this.getDisabledColor());
      this.binding.pointsValue.setTextColor(this.getDisabledColor());
      this.binding.creditLabel.setTextColor(this.getDisabledColor());
      this.binding.creditValue.setTextColor(this.getDisabledColor());
    } else {
      // Available offers use two colors: the validity and payment fields take the on-background
      // color, the points and credit fields the on-surface color. Every field is set on both
      // branches so a reused holder drops the previous item's colors.
      this.binding.validToLabel.setTextColor(this.getOnBackgroundColor());
      this.binding.validToText.setTextColor(this.getOnBackgroundColor());
      this.binding.paymentName.setTextColor(this.getOnBackgroundColor());
      this.binding.paymentAmount.setTextColor(this.getOnBackgroundColor());
      this.binding.paymentDate.setTextColor(this.getOnBackgroundColor());
      this.binding.pointsLabel.setTextColor(this.getOnSurfaceColor());
      this.binding.pointsValue.setTextColor(this.getOnSurfaceColor());
      this.binding.creditLabel.setTextColor(this.getOnSurfaceColor());
      this.binding.creditValue.setTextColor(this.getOnSurfaceColor());
    }

  }

  public final void bind(LoyaltyOfferDetailItem item) {
    // Shows the offer's valid-to date, unlike OfferViewHolder, which puts the accepted-on date in
    // the same views.
    this.binding.validToLabel.setText(this.getStringRes(R.string.scd_loyaltyPay_offer_validTo_label_text));
    this.binding.validToText.setText(item.getOffer().getFormattedValidTo());
    this.binding.paymentName.setText(item.getOffer().getScdLoyaltyOffer().getPaymentAuthorization3().getDisplayName());
    this.binding.paymentAmount.setText(item.getOffer().getPaymentCurrencyAmount().currencyAmount());
    this.binding.paymentDate.setText(item.getOffer().getFormattedAuthorizationDate());
    TextView view = this.binding.pointsLabel;
    LoyaltyPayTextProvider textProvider = LoyaltyPayTextProvider.INSTANCE;
    Context context = this.binding.getRoot().getContext();
    view.setText(textProvider.getOfferPointsLabel(context, item.getOffer().getLoyaltyPayProgram()));
    // Shows the default redeemable points and the redeemable amount rather than redeemed values.
    this.binding.pointsValue.setText(item.getOffer().getFormattedDefaultRedeemablePoints());
    String creditAmount = item.getOffer().getRedeemableCurrencyAmount().currencyCode();
    view = this.binding.creditLabel;
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    // The credit label resource is a format string with one argument, filled with the redeemable
    // amount's currency code.
    String format = String.format(this.getStringRes(R.string.scd_loyaltyPay_offer_credit_label_text), Arrays.copyOf(new Object[]{creditAmount}, 1));
    view.setText(format);
    this.binding.creditValue.setText(item.getOffer().getRedeemableCurrencyAmount().currencyValue());
    this.bindInsufficientPoints(item);
    this.applyOfferTextColors(item);
    // Clearing the listener matters for reused holders. Without it, an unavailable offer would
    // keep the previous item's listener and report that item's id when tapped.
    if(this.isOfferAvailable(item)) {
      this.binding.cardView.setOnClickListener(clicked -> onOfferClick(this, item, clicked));
    } else {
      this.binding.cardView.setOnClickListener(null);
    }

  }

  public OfferClickViewHolder(PaymentCardBaseBinding binding, OfferClickViewHolder.OfferClickListener clickListener, DefaultConstructorMarker marker) {
    this(binding, clickListener);
  }

  public interface OfferClickListener {
    void onOfferSelected(TextValue id);
  }

  public static final class Factory {
    private Factory() {
    }

    /**
     * Inflates the offer card layout unattached to the parent and gives the holder the listener
     * supplied by the adapter.
     */
    public final OfferClickViewHolder create(ViewGroup parent, OfferClickViewHolder.OfferClickListener offerClickListener) {
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scd_layout_loyaltypay_offer_item, parent, false);
      PaymentCardBaseBinding cardBinding = (PaymentCardBaseBinding)inflated;
      return new OfferClickViewHolder(cardBinding, offerClickListener, null);
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }

  private final class OnSurfaceColor extends Lambda<Integer> implements Function0<Integer> {
    @Override
    public Integer invoke() {
      return getColor();
    }

    public final int getColor() {
      // Resolved against the theme of the holder's own Context, so the color follows the theme the
      // list is shown in.
      return resolveThemeAttr(R.attr.tpmwColorOnSurface);
    }

    OnSurfaceColor() {
      super(0);
    }
  }

  private final class OnBackgroundColor extends Lambda<Integer> implements Function0<Integer> {
    @Override
    public Integer invoke() {
      return getColor();
    }

    public final int getColor() {
      return resolveThemeAttr(R.attr.tpmwColorOnBackground2);
    }

    OnBackgroundColor() {
      super(0);
    }
  }

  private final class DisabledColor extends Lambda<Integer> implements Function0<Integer> {
    @Override
    public Integer invoke() {
      return getColor();
    }

    public final int getColor() {
      return resolveThemeAttr(R.attr.tpmwColorDisabled);
    }

    DisabledColor() {
      super(0);
    }
  }
}
