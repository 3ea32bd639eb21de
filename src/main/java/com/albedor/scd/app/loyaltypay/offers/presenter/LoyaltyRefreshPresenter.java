/*
 * Shows the points balance overview of one account. refresh reads the cached balance and first
 * refreshes it through the balance service only when one already exists. forceRefresh always
 * refreshes before reading. Both run on background tasks and end in onLoaded or onError, and a
 * missing balance becomes an unknown-error CoreException. The presenter listens to the balance
 * observable between onCreate and onDestroy, and mutes itself around its own service refreshes.
 * The destroyed flag, guarded by the instance lock, keeps it from re-registering after onDestroy.
 */
package com.albedor.scd.app.loyaltypay.offers.presenter;

import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceObservable;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.offerlist.OfferPresenter;
import com.albedor.scd.app.loyaltypay.offerlist.OfferView;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.OffersOverviewViewModel;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoyaltyRefreshPresenter extends OfferPresenter implements PointsBalanceObservable.Listener {

  private final TextValue issuingAccountId;
  private final PointsBalanceObservable subject;
  private final PointsBalanceService synchronizer;
  private final LoyaltyPayDataSource provider;
  private final LoyaltyDisplayMapper mapper;
  private final Logger logger;
  /**
   * Written and read only under this presenter's lock, in onCreate, onDestroy and the
   * re-registration in refreshMuted.
   */
  private boolean destroyed;

  public LoyaltyRefreshPresenter(TextValue text, PointsBalanceObservable pointsBalanceObservable, PointsBalanceService pointsBalanceService,
      LoyaltyPayDataSource loyaltyPayDataSource,
      LoyaltyDisplayMapper mapper) {
    Intrinsics.checkNotNullParameter(text, "issuingAccountId");
    Intrinsics.checkNotNullParameter(pointsBalanceObservable, "subject");
    Intrinsics.checkNotNullParameter(pointsBalanceService, "synchronizer");
    Intrinsics.checkNotNullParameter(loyaltyPayDataSource, "provider");
    Intrinsics.checkNotNullParameter(mapper, "mapper");
    this.issuingAccountId = text;
    this.subject = pointsBalanceObservable;
    this.synchronizer = pointsBalanceService;
    this.provider = loyaltyPayDataSource;
    this.mapper = mapper;
    this.logger = LoggerFactory.getLogger(LoyaltyRefreshPresenter.class);
  }

  /**
   * Both refresh paths end here, so null handling is shared by them.
   */
  private void onLoaded(OffersOverviewViewModel offersOverviewViewModel) {
    this.logger.debug("Loyalty data loaded.");
    if (offersOverviewViewModel != null) {
      runWithView((view -> {
        notifySuccess(offersOverviewViewModel, view);
      }));
    } else {
      // A null model means no cached balance for the account, and it is shown as an error built
      // from CoreError.unknown() rather than as an empty overview.
      CoreException exception = CoreException.builder(CoreError.unknown()).build();
      Intrinsics.checkNotNullExpressionValue(exception, "builder(CoreError.unknown()).build()");
      onError(exception);
    }
  }

  /**
   * Static and passed its model, so the lambda in onLoaded captures only the non-null model.
   */
  private static void notifySuccess(OffersOverviewViewModel offersOverviewViewModel, OfferView view) {
    Intrinsics.checkNotNullParameter(view, "view");
    view.showOffer(offersOverviewViewModel);
  }

  private void onError(CoreException coreException) {
    logger.error("Loyalty data loading failed.", coreException);
    runWithView((view -> {
      notifyErrorView(coreException, view);
    }));
  }

  private static void notifyErrorView(CoreException coreException, OfferView view) {
    Intrinsics.checkNotNullParameter(coreException, "$exception");
    Intrinsics.checkNotNullParameter(view, "view");
    view.showError(coreException);
  }

  /**
   * Both branches read the cache afterwards. For an account without a balance the service is not
   * called, so the cache read usually returns null and ends as the unknown error.
   */
  private OffersOverviewViewModel fetchLoyaltyData() throws CoreException {
    OffersOverviewViewModel loaded = null;
    if (this.synchronizer.hasBalance(this.issuingAccountId)) {
      refreshMuted();
      loaded = loadFromCache();
    } else {
      loaded = loadFromCache();
    }
    return loaded;
  }

  /**
   * Rethrows anything from the blocking load unchanged, because the supplier cannot declare the
   * checked CoreException.
   */
  private static OffersOverviewViewModel fetchLoyaltyDataInBackground(LoyaltyRefreshPresenter loyaltyRefreshPresenter) {
    try {
      Intrinsics.checkNotNullParameter(loyaltyRefreshPresenter, "this$0");
      return loyaltyRefreshPresenter.fetchLoyaltyData();
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The model may be null; onLoaded turns null into an error, so there is no non-null check here.
   */
  private static void onFetchSuccess(LoyaltyRefreshPresenter loyaltyRefreshPresenter, Void unused, OffersOverviewViewModel overviewViewModel) {
    Intrinsics.checkNotNullParameter(loyaltyRefreshPresenter, "this$0");
    loyaltyRefreshPresenter.onLoaded(overviewViewModel);
  }

  private static void onFetchFailure(LoyaltyRefreshPresenter loyaltyRefreshPresenter, Void unused, CoreException coreException) {
    Intrinsics.checkNotNullParameter(loyaltyRefreshPresenter, "this$0");
    Intrinsics.checkNotNullParameter(coreException, "cause");
    loyaltyRefreshPresenter.onError(coreException);
  }

  /**
   * Reads the stored balance and maps it only when present; null passes straight through to
   * onLoaded.
   */
  private OffersOverviewViewModel loadFromCache() throws CoreException {
    PointsBalance loadedData = this.provider.getPointsBalance(this.issuingAccountId);
    OffersOverviewViewModel offersOverviewViewModel = null;
    if (loadedData != null) {
      offersOverviewViewModel = this.mapper.toOverviewModel(loadedData);
    }
    return offersOverviewViewModel;
  }

  /**
   * Same rethrow wrapper as the load path, but around the unconditional server refresh.
   */
  private static OffersOverviewViewModel refreshInBackground(LoyaltyRefreshPresenter loyaltyRefreshPresenter) {
    try {
      Intrinsics.checkNotNullParameter(loyaltyRefreshPresenter, "this$0");
      return loyaltyRefreshPresenter.refreshFromServer();
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Same handling as onFetchSuccess; both task kinds share onLoaded and onError.
   */
  private static void onRefreshSuccess(LoyaltyRefreshPresenter loyaltyRefreshPresenter, Void unused, OffersOverviewViewModel overviewViewModel) {
    Intrinsics.checkNotNullParameter(loyaltyRefreshPresenter, "this$0");
    loyaltyRefreshPresenter.onLoaded(overviewViewModel);
  }

  private static void onRefreshFailure(LoyaltyRefreshPresenter loyaltyRefreshPresenter, Void unused, CoreException coreException) {
    Intrinsics.checkNotNullParameter(loyaltyRefreshPresenter, "this$0");
    Intrinsics.checkNotNullParameter(coreException, "cause");
    loyaltyRefreshPresenter.onError(coreException);
  }

  // Stops listening while refreshing so the own update does not trigger another load.
  private OffersOverviewViewModel refreshFromServer() throws CoreException {
    refreshMuted();
    return loadFromCache();
  }

  /**
   * The observer is removed before the service call, so the update the service publishes for this
   * account does not call refresh again.
   */
  private void refreshMuted() throws CoreException {
    this.subject.removeObserver(this);
    try {
      this.synchronizer.refresh(this.issuingAccountId);
    } finally {
      // The lock makes the destroyed check and re-adding atomic with onDestroy. Without it, a
      // refresh finishing during onDestroy could re-add a destroyed presenter.
      synchronized (this) {
        if (!this.destroyed) {
          this.subject.addObserver(this);
        }
      }
    }
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // Resetting destroyed lets a presenter destroyed earlier register again on a new onCreate.
    synchronized (this) {
      this.destroyed = false;
      this.subject.addObserver(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    synchronized (this) {
      // Setting the flag under the same lock as refreshMuted's check ensures an in-flight refresh
      // sees it and skips re-registration.
      this.destroyed = true;
      this.subject.removeObserver(this);
    }
  }

  @Override
  public void refresh() {
    // Unlike forceRefresh, this refreshes only when a balance already exists. Its own listener is
    // muted only while the balance service runs.
    BackgroundTask.ofSupplier(() -> {
      return fetchLoyaltyDataInBackground(this);
    }).setCompletedHandler((v1, overviewViewModel) -> {
      onFetchSuccess(this, v1, overviewViewModel);
    }).setFailedHandler((v1, coreException) -> {
      onFetchFailure(this, v1, coreException);
    }).execute();
  }

  @Override
  public void forceRefresh() {
    // Each call starts its own task, so two force refreshes can run the balance service
    // concurrently.
    BackgroundTask.ofSupplier(() -> {
      return refreshInBackground(this);
    }).setCompletedHandler((v1, overviewViewModel) -> {
      onRefreshSuccess(this, v1, overviewViewModel);
    }).setFailedHandler((v1, coreException) -> {
      onRefreshFailure(this, v1, coreException);
    }).execute();
  }

  @Override
  public void onAccountUpdated(TextValue accountId) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    // Only updates for this presenter's account trigger a conditional refresh; that refresh mutes
    // the listener only while the service runs.
    if (Intrinsics.areEqual(this.issuingAccountId, accountId)) {
      refresh();
    }
  }

  @Override
  public void onAccountRemoved(TextValue accountId) {
    // Account removal is accepted and otherwise ignored.
    Intrinsics.checkNotNullParameter(accountId, "accountId");
  }

  // Rethrows a checked exception from code that cannot declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased generic cast rethrows the original throwable as is, and the caller's throw
    // statement satisfies the compiler's return check.
    throw (T) thrown;
  }
}
