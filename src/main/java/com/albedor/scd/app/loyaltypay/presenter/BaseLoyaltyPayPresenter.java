/*
 * Loads one redeemable loyalty offer for an issuing account on a background task and hands the
 * result to subclasses. The two loaders differ only in how they touch the points balance before
 * reading: loadForcedSyncAsync always calls refresh, while loadSyncIfNeededAsync calls it only
 * when hasBalance reports true. Both then run loadOffer, which reads the account's loyalty data,
 * finds the offer whose id matches loyaltyPayId and maps it, with the points balance, into a view
 * model. The view shows progress first, and results then go to the abstract onDataLoaded or
 * onDataLoadFailed.
 */
package com.albedor.scd.app.loyaltypay.presenter;

import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.loyaltysync.model.LoyaltyData;
import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.core.base.BasePresenter;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.ui.loyaltypay.redeem.OfferView;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Objects;

/** Common shared methods for the loyalty pay offer presenters. */
public abstract class BaseLoyaltyPayPresenter<V extends OfferView> extends BasePresenter<V> {

  private final LoyaltyPayDataSource provider;
  private final PointsBalanceService synchronizer;
  /**
   * Account whose loyalty data is read and whose balance is refreshed or checked before each load.
   */
  private final TextValue issuingAccountId;
  /**
   * Compared against each offer's getId3 in loadOffer to pick the single offer this presenter
   * shows.
   */
  private final TextValue loyaltyPayId;
  private final LoyaltyDisplayMapper mapper;

  public BaseLoyaltyPayPresenter(
      TextValue issuingAccountId,
      TextValue loyaltyPayId,
      PointsBalanceService synchronizer,
      LoyaltyPayDataSource provider,
      LoyaltyDisplayMapper mapper) {
    this.issuingAccountId = issuingAccountId;
    this.loyaltyPayId = loyaltyPayId;
    this.synchronizer = synchronizer;
    this.provider = provider;
    this.mapper = mapper;
  }

  protected final TextValue getLoyaltyPayId() {
    return loyaltyPayId;
  }

  protected final TextValue getIssuingAccountId() {
    return issuingAccountId;
  }

  protected final PointsBalanceService getSynchronizer() {
    return synchronizer;
  }

  protected final LoyaltyDisplayMapper getMapper() {
    return mapper;
  }

  /** Called with the loaded offer, or null if there is no matching offer. */
  protected abstract void onDataLoaded(ScdLoyaltyPayRedeemOfferViewModel loyaltyViewModel);

  /**
   * Receives any CoreException thrown by the refresh or by the data read, from either loader.
   */
  protected abstract void onDataLoadFailed(CoreException exception);

  /**
   * Always refreshes before reading, so a refresh failure reaches onDataLoadFailed even when a
   * balance is already present.
   */
  protected final void loadForcedSyncAsync() {
    runWithView(OfferView::showProgress);
    BackgroundTask.ofSupplier(this::forceSyncAndLoad)
        .setCompletedHandler(this::onForcedDataLoaded)
        .setFailedHandler(this::onForcedDataLoadFailed)
        .execute();
  }

  /** Loads the offer async, syncing the balance first only if needed. */
  protected final void loadSyncIfNeededAsync() {
    runWithView(OfferView::showProgress);
    BackgroundTask.ofSupplier(this::syncIfNeededAndLoad)
        .setCompletedHandler(this::onSyncedDataLoaded)
        .setFailedHandler(this::onSyncedDataLoadFailed)
        .execute();
  }

  private ScdLoyaltyPayRedeemOfferViewModel syncIfNeededAndLoad() throws CoreException {
    // The refresh runs only when the service already reports a balance for this account; otherwise
    // the offer is read with no refresh at all.
    if (synchronizer.hasBalance(issuingAccountId)) {
      synchronizer.refresh(issuingAccountId);
    }
    return loadOffer();
  }

  /**
   * Handlers take an unused Void first argument to fit the task's handler signature; both loaders
   * forward to the same abstract hooks.
   */
  private void onSyncedDataLoaded(Void unused, ScdLoyaltyPayRedeemOfferViewModel loyaltyViewModel) {
    onDataLoaded(loyaltyViewModel);
  }

  private void onSyncedDataLoadFailed(Void unused, CoreException cause) {
    onDataLoadFailed(cause);
  }

  /**
   * Returns null in two cases, both passed to onDataLoaded as null: no loyalty data for the
   * account, or no offer with a matching id. If ids repeat, the first offer in list order wins
   * because of the break.
   */
  private ScdLoyaltyPayRedeemOfferViewModel loadOffer() throws CoreException {
    LoyaltyData loyalData = provider.getLoyaltyPayData(issuingAccountId);
    if (loyalData == null) {
      return null;
    }
    PointsBalance pointsBalance = loyalData.getPointsBalance();
    AvailableOffer foundLoyaltyOffer = null;
    for (AvailableOffer offer : loyalData.getAvailableOffersList().getOffers()) {
      // Objects.equals tolerates null on either side, so an offer with a null id matches only a
      // null loyaltyPayId.
      if (Objects.equals(offer.getId3(), getLoyaltyPayId())) {
        foundLoyaltyOffer = offer;
        break;
      }
    }
    if (foundLoyaltyOffer == null) {
      return null;
    }
    return mapper.toDetailsModel(pointsBalance, foundLoyaltyOffer);
  }

  private ScdLoyaltyPayRedeemOfferViewModel forceSyncAndLoad() throws CoreException {
    synchronizer.refresh(issuingAccountId);
    return loadOffer();
  }

  private void onForcedDataLoaded(Void unused, ScdLoyaltyPayRedeemOfferViewModel loyaltyViewModel) {
    onDataLoaded(loyaltyViewModel);
  }

  private void onForcedDataLoadFailed(Void unused, CoreException cause) {
    onDataLoadFailed(cause);
  }
}
