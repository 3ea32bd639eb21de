/*
 * Drives the redemption confirmation flow. load fetches the offer through the base class, and
 * onDataLoaded rebuilds it with the redemption amount and points and keeps it in adjustedOffer;
 * acceptOffer later submits that stored offer on a background task. The calls must come in that
 * order, because submitOffer fails with an unknown CoreError while adjustedOffer is unset. A
 * successful submission invalidates the points balance for the issuing account and tells the view
 * to confirm. Failures are logged, counted on the rating manager and passed to the base
 * presenter's failure handling.
 */
package com.albedor.scd.app.loyaltypay.presenter;

import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferApi;
import com.albedor.scd.app.services.selfservices.ScdError;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.ui.loyaltypay.redeem.ConfirmationView;
import com.albedor.scd.app.ui.loyaltypay.redeem.OfferView;
import com.albedor.scd.app.ui.loyaltypay.redeem.RedeemView;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedemptionPropertiesViewModel;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoyaltyPayRedemptionPresenter extends BaseLoyaltyPayPresenter<ConfirmationView>
    implements RedeemView {

  /**
   * Offer with the redemption model applied. onDataLoaded writes it and submitOffer reads it. It
   * is null until the first load that finds an offer.
   */
  private ScdLoyaltyPayRedeemOfferViewModel adjustedOffer;
  private final UpdateOfferApi updateOfferSubmitter;
  /**
   * Redemption amount and points given at construction; when null, each load falls back to the
   * offer's default value.
   */
  private ScdLoyaltyPayRedemptionProperties redemptionProperties;
  private final RatingManager ratingManager;
  private final Logger logger;

  public LoyaltyPayRedemptionPresenter(
      TextValue issuingAccountId,
      TextValue loyaltyPayId,
      PointsBalanceService synchronizer,
      LoyaltyPayDataSource provider,
      LoyaltyDisplayMapper mapper,
      UpdateOfferApi updateOfferSubmitter,
      ScdLoyaltyPayRedemptionProperties redemptionProperties,
      RatingManager ratingManager) {
    super(issuingAccountId, loyaltyPayId, synchronizer, provider, mapper);
    this.updateOfferSubmitter = updateOfferSubmitter;
    this.redemptionProperties = redemptionProperties;
    this.ratingManager = ratingManager;
    this.logger = LoggerFactory.getLogger(LoyaltyPayRedemptionPresenter.class);
  }

  /** Submits the acceptance of the loaded offer. */
  @Override
  public void acceptOffer(String termsAndConditionsUrl) {
    runWithView(OfferView::showProgress);
    BackgroundTask.ofRunnable(
            () -> {
              submitOffer(termsAndConditionsUrl);
            })
        .setCompletedCallback(this::onOfferAccepted)
        .setFailedHandler(this::onSubmitFailed)
        .execute();
  }

  /**
   * Runs on the background thread. Amount and points come from the redemption model, while the
   * currency code and offer id come from the underlying offer.
   */
  private void submitOffer(String termsAndConditionsUrl) throws CoreException {

    if (adjustedOffer == null) {
      throw CoreException.builder(CoreError.unknown()).build();
    }

    ScdLoyaltyPayRedemptionPropertiesViewModel redeemPropertiesModel =
        adjustedOffer.getRedemptionProperties();

    if (redeemPropertiesModel == null) {
      throw CoreException.builder(CoreError.unknown()).build();
    }

    // Current time in milliseconds since the epoch, taken when the offer is submitted, not when it
    // was loaded.
    final Timestamp timestamp = Timestamp.of(new Date().getTime());
    final BigDecimal value = redeemPropertiesModel.getRedemptionProperties().getAmount();
    // Taken from the default redemption value's monetary amount, whereas onDataLoaded builds the
    // redemption model with the payment authorization's currency.
    final String currencyCode =
        adjustedOffer.getOffer().getScdLoyaltyOffer().getRedemptionDetails().getDefaultValue()
            .getMonetaryAmount().code().getCode();
    final String offerId = adjustedOffer.getOffer().getScdLoyaltyOffer().getId3().value();
    final BigDecimal selectedPoints =
        redeemPropertiesModel.getRedemptionProperties().getSelectedPoints();

    updateOfferSubmitter.updateOffer(
        timestamp, value, currencyCode, offerId, selectedPoints, termsAndConditionsUrl);
  }

  /**
   * A runnable task's completion callback receives only the Void result, unlike the two-argument
   * failure handler.
   */
  private void onOfferAccepted(Void nothing) {
    onOfferAcceptedCompleted();
  }

  private void onSubmitFailed(Void unused, CoreException cause) {
    onOfferAcceptFailed(cause);
  }

  private void onOfferAcceptedCompleted() {
    logger.debug("Loyalty offer accepting completed.");
    // Invalidates the account's balance in the service before confirming, since the accepted offer
    // has spent points.
    getSynchronizer().invalidate(getIssuingAccountId());
    runWithView(redeem -> redeem.confirmRedeem());
  }

  private void onOfferAcceptFailed(CoreException exception) {
    logger.error("Loyalty offer accepting failed.", exception);
    ratingManager.recordError();
    super.handleFailure(exception);
  }

  @Override
  public void load() {
    loadSyncIfNeededAsync();
  }

  @Override
  protected void onDataLoaded(ScdLoyaltyPayRedeemOfferViewModel loyaltyViewModel) {
    logger.debug("Loyalty data loaded.");
    // A missing offer shows a generic error here rather than the terms of use; adjustedOffer is
    // left as it was.
    if (loyaltyViewModel == null) {
      ratingManager.recordError();
      runWithView(redeem -> redeem.showError(ErrorState.GENERIC_ERROR));
      return;
    }
    // Falls back to the offer's default redemption values without storing them.
    final ScdLoyaltyPayRedemptionProperties properties =
        redemptionProperties == null
            ? new ScdLoyaltyPayRedemptionProperties(
                loyaltyViewModel
                    .getOffer()
                    .getScdLoyaltyOffer()
                    .getRedemptionDetails()
                    .getDefaultValue()
                    .getMonetaryAmount()
                    .getValue(),
                loyaltyViewModel
                    .getOffer()
                    .getScdLoyaltyOffer()
                    .getRedemptionDetails()
                    .getDefaultValue()
                    .getRedeemablePoints())
            : redemptionProperties;

    // The displayed redemption model uses the currency of the offer's payment authorization
    // amount.
    final CurrencyCode scdLoyaltyCurrencyCode =
        loyaltyViewModel
            .getOffer()
            .getScdLoyaltyOffer()
            .getPaymentAuthorization3()
            .getCurrencyAmount()
            .code();

    // Overview and offer are reused as they are; only the redemption part is replaced with the
    // mapper's result.
    final ScdLoyaltyPayRedeemOfferViewModel pointsAdjustedOffer =
        new ScdLoyaltyPayRedeemOfferViewModel(
            loyaltyViewModel.getOverview(),
            loyaltyViewModel.getOffer(),
            getMapper().toRedemptionModel(properties, scdLoyaltyCurrencyCode));

    // Stored before the view is updated, so an accept started from the shown offer finds it set.
    this.adjustedOffer = pointsAdjustedOffer;

    runWithView(feature -> feature.setOffer(pointsAdjustedOffer));
  }

  @Override
  protected void onDataLoadFailed(CoreException exception) {
    logger.error("Loyalty data loading failed.", exception);
    ratingManager.recordError();
    // ScdError failures show the generic error state; any other error goes to the base presenter's
    // handling, which submission failures also use.
    if (exception.getError() instanceof ScdError) {
      runWithView(redeem -> redeem.showError(ErrorState.GENERIC_ERROR));
    } else {
      super.handleFailure(exception);
    }
  }
}
