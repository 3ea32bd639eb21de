/*
 * Turns loyalty domain objects (accepted and available offers, points balances, redemption
 * properties and synced loyalty data) into view models that carry ready-to-show strings and
 * currency amounts. All money goes through formatAmount, which asks the injected CurrencyFormatter
 * for a full amount, a plain value and a symbol. All point counts go through formatPoints with no
 * fraction digits. When built by Factory, start dates show only the date, while acceptance and
 * expiry times also show hours and minutes. The fields are set once in the constructor and never
 * reassigned.
 */
package com.albedor.scd.app.loyaltypay.display;

import android.content.Context;

import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.loyaltysync.model.LoyaltyData;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.AcceptedOfferViewModel;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.AvailableOfferViewModel;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.OffersOverviewViewModel;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedemptionPropertiesViewModel;
import com.albedor.scd.app.loyaltypay.model.LoyaltyPayWidgetViewModel;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.app.presentation.util.NumberFormatUtils;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.currency.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared place to map loyalty models into user-facing display text for widget and detail flows.
 */
public class LoyaltyDisplayMapper {

  /**
   * Factory's constructor is private, so this shared instance is how callers get a mapper built
   * with its date formatters.
   */
  public static final Factory FACTORY = new Factory();

  /**
   * Used only by toOverviewModel to turn the program constant into its display name.
   */
  private final ProgramLocalization localization;
  private final CurrencyFormatter currencyAmountFormatter;
  /**
   * As built by Factory, this formatter shows only a SHORT date, while dateTimeFormatter adds
   * hours and minutes.
   */
  private final DateAndTimeFormatter dateFormatter;
  private final DateAndTimeFormatter dateTimeFormatter;

  public LoyaltyDisplayMapper(ProgramLocalization localization, CurrencyFormatter currencyAmountFormatter,
      DateAndTimeFormatter dateFormatter, DateAndTimeFormatter dateTimeFormatter) {
    this.localization = localization;
    this.currencyAmountFormatter = currencyAmountFormatter;
    this.dateFormatter = dateFormatter;
    this.dateTimeFormatter = dateTimeFormatter;
  }

  /**
   * Produces three renderings of one amount: the default formatted text, the value with
   * CurrencyStyle.NO, and the symbol looked up from the amount's currency code.
   */
  private CurrencyAmountViewModel formatAmount(CurrencyAmount amount) {
    return CurrencyAmountViewModel.builder()
      .setCurrencyAmount(currencyAmountFormatter.format(amount))
      .setCurrencyValue(currencyAmountFormatter.formatWithStyle(amount, CurrencyFormatter.CurrencyStyle.NO))
      .setCurrencyCode(currencyAmountFormatter.getSymbol(amount.code()))
      .build();
  }

  /**
   * Zero fraction digits, so point balances always render as whole numbers.
   */
  private String formatPoints(BigDecimal points) {
    return NumberFormatUtils.formatFixed(points, 0);
  }

  /**
   * The authorized value comes from the payment authorization, while the redemption value and
   * points come from the acceptance details, so the two amounts can differ. The raw model and
   * program are passed through alongside the formatted text.
   */
  public AcceptedOfferViewModel toAgreementModel(AcceptedOffer model, LoyaltyProgram loyaltyProgram) {
    String validFrom = dateFormatter.format(model.getValidFrom2().milliseconds());
    String acceptedOn = dateTimeFormatter.format(model.getAcceptanceDetails().getDate().milliseconds());
    CurrencyAmountViewModel authorizedValue = formatAmount(model.getPaymentAuthorization2().getCurrencyAmount());
    CurrencyAmountViewModel redemptionValue = formatAmount(model.getAcceptanceDetails().getCurrencyAmount());
    String redemptionPointsText = formatPoints(model.getAcceptanceDetails().getPoints());
    return new AcceptedOfferViewModel(model, loyaltyProgram, validFrom, acceptedOn, authorizedValue, redemptionValue,
      redemptionPointsText);
  }

  /**
   * Expiry is shown with time but the start date without it. Redemption value and points both come
   * from the max redemption entry, so the offer shows the most that can be redeemed.
   */
  public AvailableOfferViewModel toOfferModel(AvailableOffer model, LoyaltyProgram loyaltyProgram) {
    String validFrom = dateFormatter.format(model.getValidFrom3().milliseconds());
    String expiresOn = dateTimeFormatter.format(model.getValidTo3().milliseconds());
    CurrencyAmountViewModel offerValue = formatAmount(model.getPaymentAuthorization3().getCurrencyAmount());
    CurrencyAmountViewModel redemptionValue = formatAmount(model.getRedemptionDetails().getMax().getMonetaryAmount());
    String redemptionPointsText = formatPoints(model.getRedemptionDetails().getMax().getRedeemablePoints());
    return new AvailableOfferViewModel(model, loyaltyProgram, validFrom, expiresOn, offerValue, redemptionValue,
      redemptionPointsText);
  }

  /**
   * The program's display name comes from ProgramLocalization, and the balance is formatted as
   * whole points.
   */
  public OffersOverviewViewModel toOverviewModel(PointsBalance model) {
    return new OffersOverviewViewModel(model.getLoyaltyMembershipNumber(), model.getLoyaltyProgram(),
      localization.programName(model.getLoyaltyProgram()), formatPoints(model.getBalance()));
  }

  /**
   * The offer view model is built with the program taken from the balance, not from the offer
   * itself.
   */
  public ScdLoyaltyPayRedeemOfferViewModel toDetailsModel(PointsBalance overview, AvailableOffer offer) {
    // No redemption is picked yet.
    return new ScdLoyaltyPayRedeemOfferViewModel(toOverviewModel(overview), toOfferModel(offer, overview.getLoyaltyProgram()),
      null);
  }

  /**
   * The properties' bare amount is paired with the given currency code through formatValue, and
   * the selected points use the same whole-number formatting.
   */
  public ScdLoyaltyPayRedemptionPropertiesViewModel toRedemptionModel(ScdLoyaltyPayRedemptionProperties redemptionProperties,
      CurrencyCode currencyCode) {
    return new ScdLoyaltyPayRedemptionPropertiesViewModel(redemptionProperties,
      formatValue(redemptionProperties.getAmount(), currencyCode), formatPoints(redemptionProperties.getSelectedPoints()));
  }

  /**
   * Wraps a bare value and currency code in a CurrencyAmount so it shares formatAmount's
   * three-part output.
   */
  public final CurrencyAmountViewModel formatValue(BigDecimal value, CurrencyCode currencyCode) {
    CurrencyAmount amount = CurrencyAmount.builder().value(value).code(currencyCode).build();
    return formatAmount(amount);
  }

  /**
   * Counts only available offers that AvailableOffer.factory.isExpired does not flag, but counts
   * every accepted offer. For example, 5 available offers with 2 expired and 3 accepted offers
   * give counts of 3 and 3.
   */
  public LoyaltyPayWidgetViewModel toSummaryModel(LoyaltyData model) {
    // The filtered list is kept only for its size.
    List<AvailableOffer> availableOffers = new ArrayList<>();
    for (AvailableOffer offer : model.getAvailableOffersList().getOffers()) {
      if (!AvailableOffer.factory.isExpired(offer)) {
        availableOffers.add(offer);
      }
    }
    int availableOffersCount = availableOffers.size();
    int savedOffersCount = model.getAcceptedOffersList().getOffers().size();
    String currentPointsText = formatPoints(model.getPointsBalance().getBalance());
    return new LoyaltyPayWidgetViewModel(availableOffersCount, savedOffersCount, currentPointsText);
  }

  public static final class Factory {

    private Factory() {}

    /**
     * A second builder from the same context creates the date-and-time formatter, so both
     * formatters share the SHORT date style but only that one shows hours and minutes.
     */
    public final LoyaltyDisplayMapper create(Context context, ProgramLocalization localization,
        CurrencyFormatter currencyAmountFormatter) {
      DateAndTimeFormatter.DateAndTimeFormatterBuilder builder = DateAndTimeFormatter.builder(context);
      DateAndTimeFormatter.DateStyle dateStyle = DateAndTimeFormatter.DateStyle.SHORT;
      DateAndTimeFormatter dateFormatter = builder.setShowDate(dateStyle).build();
      DateAndTimeFormatter dateTimeFormatter = DateAndTimeFormatter.builder(context)
        .setShowDate(dateStyle)
        .setShowTime(DateAndTimeFormatter.TimeStyle.HOURS_MINUTES)
        .build();
      return new LoyaltyDisplayMapper(localization, currencyAmountFormatter, dateFormatter, dateTimeFormatter);
    }
  }
}
