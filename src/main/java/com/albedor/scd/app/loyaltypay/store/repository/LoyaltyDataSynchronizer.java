/*
 * Pulls an account's loyalty data through GetDataApi and writes the accepted offers, available
 * offers and points balance into their repositories. It also tracks a SyncStatus per account, and
 * each change is announced to listeners through onAccountUpdated. refresh publishes an in-progress
 * status, fetches, stores the three parts, then publishes a finished or failed status; remove
 * fetches a further page of accepted offers from the stored token and appends it. The success
 * timestamp in each status is read back from the points balance repository, so it moves only after
 * a balance is saved, and together with invalidate it decides what hasBalance reports.
 */
package com.albedor.scd.app.loyaltypay.store.repository;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.features.loyaltypay.store.repository.snapshot.PointsBalanceSnapshot;
import com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataApi;
import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.SyncStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fetches the loyalty data of accounts and keeps it in the local repositories.
 */
public final class LoyaltyDataSynchronizer extends Subject<PointsBalanceObservable.Listener>
    implements PointsBalanceService, PointsBalanceObservable {
  /**
   * Six minutes, or 360000 ms. With a last success at 1000000 and a clock at 1400000, 1000000 <
   * 1400000 - 360000 = 1040000, so hasBalance returns true.
   */
  private final static long BALANCE_VALID_MILLIS = 6 * 60 * 1000;

  private final AcceptedOffersRepository acceptedOffersRepository;
  private final AvailableOffersRepository availableOffersRepository;
  private final PointsBalanceRepository pointsBalanceRepository;
  private final Clock timeProvider;
  private GetDataApi dataSubmitter;

  /**
   * Held for the whole of refresh, so refreshes of any accounts run one after another.
   */
  private final Object lock = new Object();
  /**
   * An entry is created on first read by getObservable and is replaced only by updateSyncState.
   */
  private final Map<TextValue, SyncStatus> syncStates = Collections.synchronizedMap(new HashMap<>());
  /**
   * Accounts marked by invalidate; an account leaves the set only when refresh starts for it.
   */
  private final Set<TextValue> staleAccounts = Collections.synchronizedSet(new LinkedHashSet<>());

  public LoyaltyDataSynchronizer(@NonNull GetDataApi getLoyaltyDataSubmitter,
      @NonNull AcceptedOffersRepository acceptedOffersRepository,
      @NonNull AvailableOffersRepository availableOffersRepository,
      @NonNull PointsBalanceRepository pointsBalanceRepository,
      @NonNull Clock timeProvider) {
    this.dataSubmitter = getLoyaltyDataSubmitter;
    this.acceptedOffersRepository = acceptedOffersRepository;
    this.availableOffersRepository = availableOffersRepository;
    this.pointsBalanceRepository = pointsBalanceRepository;
    this.timeProvider = timeProvider;
  }

  // True when the account was invalidated, never synced or last synced longer than BALANCE_VALID_MILLIS ago.
  @Override
  public boolean hasBalance(@NonNull TextValue issuingAccountId) {
    if (staleAccounts.contains(issuingAccountId)) {
      return true;
    }
    // getObservable may create and cache a status here, which fixes this timestamp until the next
    // sync state update for the account.
    Calendar lastSuccess = getObservable(issuingAccountId).getLastSuccessTimestamp().orNull();
    if (lastSuccess == null) {
      return true;
    }
    return lastSuccess.getTimeInMillis() < timeProvider.getTimeMillis() - BALANCE_VALID_MILLIS;
  }

  @Override
  public SyncStatus getObservable(@NonNull TextValue issuingAccountId) {
    // Locking the map makes the lookup and the put one step, so concurrent callers get the same
    // cached status.
    synchronized (syncStates) {
      SyncStatus syncStatus = syncStates.get(issuingAccountId);
      if (syncStatus != null) {
        return syncStatus;
      }
      SyncStatus emptyStatus = createSyncStateBuilder(issuingAccountId)
          .setSyncInProgress(false)
          .build();
      syncStates.put(issuingAccountId, emptyStatus);
      return emptyStatus;
    }
  }

  @Override
  public void refresh(@NonNull TextValue accountId) throws CoreException {
    synchronized (lock) {
      try {
        // Removed before fetching, so even a failed refresh leaves the account out of the stale
        // set.
        staleAccounts.remove(accountId);
        SyncStatus.SyncStatusBuilder syncState = createSyncStateBuilder(accountId)
            .setSyncInProgress(true);
        // Listeners see the in-progress status before the network call starts.
        updateSyncState(accountId, syncState);
        // mask 4 leaves the cursor at its default value
        Response loyaltyData = GetDataApi.DefaultImpls.getLoyaltyData(dataSubmitter,
            accountId.value(), Boolean.TRUE, null, Boolean.TRUE, Boolean.TRUE, 4, null);
        // reset true replaces the stored accepted offers with this first page instead of appending
        // to them.
        storeAcceptedOffers(accountId, loyaltyData.getAcceptedOffersPage(), /*reset*/true);
        storeAvailableOffers(accountId, loyaltyData.getAvailableOffers());
        storePointsBalance(accountId, loyaltyData.getPointsBalance());
        // Built after storePointsBalance so the success timestamp read from the repository
        // reflects the balance just saved. On success listeners get three onAccountUpdated calls:
        // two from updateSyncState and the one below.
        syncState = createSyncStateBuilder(accountId).setSyncInProgress(false);
        updateSyncState(accountId, syncState);
        notifyObservers((listener) -> listener.onAccountUpdated(accountId));
      } catch (CoreException e) {
        // The failed status keeps the previous success timestamp, carries the exception, and the
        // exception still reaches the caller.
        SyncStatus.SyncStatusBuilder syncState = createSyncStateBuilder(accountId)
            .setSyncInProgress(false)
            .setLastTryException(Optional.of(e));
        updateSyncState(accountId, syncState);
        throw e;
      }
    }
  }

  @Override
  public void invalidate(@NonNull TextValue issuingAccountId) {
    // From now on hasBalance returns true for this account until refresh is called for it.
    staleAccounts.add(issuingAccountId);
  }

  @Override
  public void remove(@NonNull TextValue accountId) throws CoreException {
    // The stored token selects the next page of accepted offers; this path neither takes lock nor
    // changes the sync state.
    String offersToken = acceptedOffersRepository.getOffersToken(accountId);
    // mask 24 leaves the last two flags at their default values
    Response loyaltyData = GetDataApi.DefaultImpls.getLoyaltyData(dataSubmitter,
        accountId.value(), Boolean.TRUE, offersToken, null, null, 24, null);
    // reset false hands the page to saveOffers rather than replacing the stored list.
    storeAcceptedOffers(accountId, loyaltyData.getAcceptedOffersPage(), /*reset*/false);
    notifyObservers((listener) -> listener.onAccountUpdated(accountId));
  }

  private void updateSyncState(TextValue accountId, SyncStatus.SyncStatusBuilder syncStateBuilder) {
    syncStates.put(accountId, syncStateBuilder.build());
    // Listeners get onAccountUpdated for every state change, including the finished and
    // failed ones.
    notifyObservers((listener) -> listener.onAccountUpdated(accountId));
  }

  private SyncStatus.SyncStatusBuilder createSyncStateBuilder(TextValue accountId) {
    // The timestamp is read on every call, so a last update time of 5000 sets the calendar to 5000
    // ms and no update time leaves it absent. syncInProgress is left for the caller to set.
    Optional<Calendar> successTimestamp = Optional.of(Calendar.getInstance());
    Timestamp lastUpdateTime = pointsBalanceRepository.getLastUpdateTime(accountId);
    if (lastUpdateTime != null) {
      successTimestamp.get().setTimeInMillis(lastUpdateTime.getMilliseconds());
    } else {
      successTimestamp = Optional.absent();
    }
    return SyncStatus.builder()
        .setLastSuccessTimestamp(successTimestamp);
  }

  private void storeAcceptedOffers(TextValue accountId, Response.IntAcceptedOffersPage acceptedOffers,
      boolean reset) throws CoreException {
    // A null page leaves the stored accepted offers untouched; otherwise the page's cursor is
    // stored with the converted offers.
    if (acceptedOffers != null) {
      List<AcceptedOffer> acceptedOfferList = new ArrayList<>();
      for (Response.IntLoyaltyAcceptedOffer acceptedOffer : acceptedOffers.getOffers()) {
        acceptedOfferList.add(AcceptedOffer.factory.fromResponse(acceptedOffer));
      }
      if (reset) {
        acceptedOffersRepository.replaceOffers(accountId, acceptedOfferList, acceptedOffers.getCursor());
      } else {
        acceptedOffersRepository.saveOffers(accountId, acceptedOfferList, acceptedOffers.getCursor());
      }
    }
  }

  private void storeAvailableOffers(TextValue accountId, List<Response.IntLoyaltyAvailableOffer> availableOffers)
      throws CoreException {
    // A null list skips the save, but an empty list is still passed to saveAvailableOffers.
    if (availableOffers != null) {
      List<AvailableOffer> availableOfferList = new ArrayList<>();
      for (Response.IntLoyaltyAvailableOffer availableOffer : availableOffers) {
        availableOfferList.add(AvailableOffer.factory.fromResponse(availableOffer));
      }
      availableOffersRepository.saveAvailableOffers(accountId, availableOfferList);
    }
  }

  private void storePointsBalance(@NonNull TextValue accountId, Response.IntPointsBalance pointsBalance)
      throws CoreException {
    if (pointsBalance != null) {
      PointsBalance scdBalance = PointsBalance.factory.create(pointsBalance);
      // The snapshot is stamped with the clock's current timestamp.
      PointsBalanceSnapshot snapshot = new PointsBalanceSnapshot(scdBalance, timeProvider.getCurrentTimestamp());
      pointsBalanceRepository.savePointsBalance(accountId, snapshot);
    }
  }

  /**
   * Factory holder whose create only forwards its arguments to the constructor.
   */
  public static final class Companion {

    @NonNull
    public final LoyaltyDataSynchronizer create(@NonNull GetDataApi getLoyaltyDataSubmitter,
        @NonNull AcceptedOffersRepository acceptedOffersRepository,
        @NonNull AvailableOffersRepository availableOffersRepository,
        @NonNull PointsBalanceRepository pointsBalanceRepository,
        @NonNull Clock timeProvider) {
      return new LoyaltyDataSynchronizer(getLoyaltyDataSubmitter, acceptedOffersRepository, availableOffersRepository, pointsBalanceRepository, timeProvider);
    }

    private Companion() {
    }

    /**
     * The marker argument is ignored; the shared instance below is built with null.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final Companion Companion = new Companion(null);
}
