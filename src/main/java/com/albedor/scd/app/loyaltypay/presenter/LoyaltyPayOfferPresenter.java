/*
 * Presenter for the offer screen, which shows one loyalty offer using the shared loading in
 * BaseLoyaltyPayPresenter. setButtonEnabled picks which loader runs, and onDataLoaded decides
 * between showing the offer and showing the terms of use. Load failures are logged, counted on the
 * rating manager and shown as a loading failure. The account id pair joins the issuing account and
 * the offer id, and its first element also keys the settings lookup in getSelectedProgram.
 */
package com.albedor.scd.app.loyaltypay.presenter;

import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.ui.loyaltypay.redeem.LoyaltyPayScreen;
import com.albedor.scd.app.ui.loyaltypay.redeem.RedeemOfferView;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.Pair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoyaltyPayOfferPresenter extends BaseLoyaltyPayPresenter<RedeemOfferView>
    implements LoyaltyPayScreen {

  private final PaySettingsRepository loyaltyPaySettingsStorage;
  private final RatingManager ratingManager;
  private final Logger logger;

  public LoyaltyPayOfferPresenter(
      TextValue issuingAccountId,
      TextValue loyaltyPayId,
      PointsBalanceService synchronizer,
      LoyaltyPayDataSource provider,
      PaySettingsRepository loyaltyPaySettingsStorage,
      LoyaltyDisplayMapper mapper,
      RatingManager ratingManager) {
    super(issuingAccountId, loyaltyPayId, synchronizer, provider, mapper);
    this.loyaltyPaySettingsStorage = loyaltyPaySettingsStorage;
    this.ratingManager = ratingManager;
    this.logger = LoggerFactory.getLogger(LoyaltyPayOfferPresenter.class);
  }

  @Override
  public LoyaltyProgram getSelectedProgram() {
    // Settings are looked up by the raw value of the issuing account id; a missing setting gives a
    // null program rather than an exception.
    LoyaltySetting loyaltySetting =
        loyaltyPaySettingsStorage.get(getAccountIdPair().getFirst().value());
    return loyaltySetting == null ? null : loyaltySetting.getLoyaltyProgram();
  }

  @Override
  public void setButtonEnabled(boolean enabled) {
    // true forces a balance refresh before loading; false refreshes only when the balance service
    // already reports a balance.
    if (enabled) {
      loadForcedSyncAsync();
    } else {
      loadSyncIfNeededAsync();
    }
  }

  @Override
  protected void onDataLoaded(ScdLoyaltyPayRedeemOfferViewModel loyaltyViewModel) {
    logger.debug("Loyalty data loaded.");

    // A missing offer is counted as an error, while an expired offer below shows the same
    // terms-of-use screen without recording one.
    if (loyaltyViewModel == null) {
      ratingManager.recordError();
      runWithView(redeem -> redeem.showTermsOfUse());
      return;
    }
    AvailableOffer offer = loyaltyViewModel.getOffer().getScdLoyaltyOffer();
    if (AvailableOffer.factory.isExpired(offer)) {
      runWithView(redeem -> redeem.showTermsOfUse());
      return;
    }

    // Only a found offer that has not expired reaches the view.
    runWithView(view -> view.setOffer(loyaltyViewModel));
  }

  @Override
  protected void onDataLoadFailed(CoreException exception) {
    logger.error("Loyalty data loading failed.", exception);
    ratingManager.recordError();
    runWithView(RedeemOfferView::showLoadingFailed);
  }

  @Override
  public Pair<TextValue, TextValue> getAccountIdPair() {
    return new Pair<>(getIssuingAccountId(), getLoyaltyPayId());
  }
}
