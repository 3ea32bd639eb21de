/*
 * Loads the available offers of one account on a background task and shows them as list items.
 * Expired offers are dropped, and each remaining offer is mapped to a view model and wrapped in a
 * detail item. A message item may lead the list, and a single no-offer item stands in when nothing
 * remains. Results and failures reach the view only through runWithView. Between onCreate and
 * onDestroy the presenter listens to the balance observable and reloads when its own account is
 * updated.
 */
package com.albedor.scd.app.loyaltypay.offers.presenter;

import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceObservable;
import com.albedor.scd.app.loyaltysync.model.AvailableOffersList;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.offerlist.OfferSummaryPresenter;
import com.albedor.scd.app.loyaltypay.offerlist.OfferSummaryView;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.AvailableOfferViewModel;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.LoyaltyOfferDetailItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.MessageItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.NoOfferItem;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoyaltyListPresenter extends OfferSummaryPresenter implements PointsBalanceObservable.Listener {

  private final TextValue issuingAccountId;
  private final LoyaltyProgram loyaltyProgram;
  private final PointsBalanceObservable subject;
  private final LoyaltyPayDataSource provider;
  private final PaySettingsRepository settingsStorage;
  private final LoyaltyDisplayMapper mapper;
  /**
   * Failures are logged here with their cause before the view is told.
   */
  private final Logger logger;

  public LoyaltyListPresenter(TextValue text, LoyaltyProgram loyaltyProgram,
                              PointsBalanceObservable pointsBalanceObservable, LoyaltyPayDataSource loyaltyPayDataSource,
                              PaySettingsRepository store, LoyaltyDisplayMapper mapper) {
    Intrinsics.checkNotNullParameter(text, "issuingAccountId");
    Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
    Intrinsics.checkNotNullParameter(pointsBalanceObservable, "subject");
    Intrinsics.checkNotNullParameter(loyaltyPayDataSource, "provider");
    Intrinsics.checkNotNullParameter(store, "loyaltyPaySettingsStorage");
    Intrinsics.checkNotNullParameter(mapper, "mapper");
    this.issuingAccountId = text;
    this.loyaltyProgram = loyaltyProgram;
    this.subject = pointsBalanceObservable;
    this.provider = loyaltyPayDataSource;
    this.settingsStorage = store;
    this.mapper = mapper;
    this.logger = LoggerFactory.getLogger(LoyaltyListPresenter.class);
  }

  /**
   * Builds the whole item list before touching the view. For example, with three offers of which
   * one is expired, the list holds an optional message item followed by two detail items. If all
   * offers are expired, it holds the optional message item and one NoOfferItem.
   */
  private void handleLoadedOffers(AvailableOffersList availableOffersList) {
    this.logger.debug("Loyalty data loaded.");
    ArrayList list = new ArrayList();
    // The message item is added when the account has no stored setting or when the setting's offer
    // creation flag is false.
    if (!isLoyaltyDisabledInSettings()) {
      list.add(MessageItem.Companion.fromLoyaltyProgram(this.loyaltyProgram));
    }
    Iterable<AvailableOffer> offers = availableOffersList.getOffers();
    ArrayList arrayList = new ArrayList();
    // Expiry is judged by the AvailableOffer factory, and it is checked before any mapping so
    // expired offers never reach the mapper.
    for (AvailableOffer next : offers) {
      if (!AvailableOffer.factory.isExpired(next)) {
        arrayList.add(next);
      }
    }
    Iterable iterable = arrayList;
    // The size helper gives the exact size for a collection and 10 otherwise; it only sets the
    // initial capacity.
    Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    for (AvailableOffer loyaltyOffer : (Iterable<AvailableOffer>) iterable) {
      AvailableOfferViewModel offer = this.mapper.toOfferModel(loyaltyOffer, this.loyaltyProgram);
      arrayList2.add(offer);
    }
    Iterable iterable2 = (List) arrayList2;
    Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
    Iterator iterator = iterable2.iterator();
    while (iterator.hasNext()) {
      arrayList3.add(new LoyaltyOfferDetailItem((AvailableOfferViewModel)
        (iterator.next())));
    }
    List arrayList4 = (List) arrayList3;
    // Emptiness is checked after filtering, so a non-empty server list made only of expired offers
    // still yields the no-offer item.
    if (arrayList4.isEmpty()) {
      list.add(new NoOfferItem(this.loyaltyProgram));
    } else {
      list.addAll(arrayList4);
    }
    // Captures the finished list; if no view is attached, runWithView decides what happens, and
    // nothing is retried here.
    runWithView((view) -> {
      notifyItems(list, view);
    });
  }

  /**
   * Kept static with the list and view passed in, so the lambda above needs only the captured
   * list.
   */
  private static void notifyItems(List listItems, OfferSummaryView view) {
    Intrinsics.checkNotNullParameter(listItems, "$listItems");
    view.showOffers(listItems);
  }

  private void onLoyaltyDataFailed(CoreException coreException) {
    logger.error("Loyalty data loading failed.", coreException);
    runWithView((view) -> {
      notifyError(coreException, view);
    });
  }

  private static void notifyError(CoreException coreException, OfferSummaryView view) {
    Intrinsics.checkNotNullParameter(coreException, "$exception");
    view.showError(coreException);
  }

  /**
   * Looks the setting up by the account id's string value; a missing setting yields false.
   */
  private boolean isLoyaltyDisabledInSettings() {
    String string = this.issuingAccountId.value();
    Intrinsics.checkNotNullExpressionValue(string, "issuingAccountId.value()");
    LoyaltySetting loyaltySetting = this.settingsStorage.get(string);
    if (loyaltySetting != null) {
      return loyaltySetting.isOfferCreationEnabled();
    }
    return false;
  }

  /**
   * Blocking call that may throw CoreException; it is meant to run only inside the background
   * supplier in refresh.
   */
  private AvailableOffersList fetchLoyaltyData() throws CoreException {
    LoyaltyPayDataSource dataSource = this.provider;
    TextValue accountId = this.issuingAccountId;
    return dataSource.getAvailableOffers(accountId);
  }

  /**
   * The supplier cannot declare checked exceptions, so any throwable is rethrown unchanged rather
   * than wrapped. A CoreException can then reach the failure handler as itself.
   */
  private static AvailableOffersList fetchLoyaltyDataInBackground(LoyaltyListPresenter loyaltyListPresenter) {
    try {
      Intrinsics.checkNotNullParameter(loyaltyListPresenter, "this$0");
      return loyaltyListPresenter.fetchLoyaltyData();
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The first argument is the task's unused input; only the loaded offers list is used.
   */
  private static void onFetchSuccess(LoyaltyListPresenter loyaltyListPresenter, Void voidValue, AvailableOffersList output) {
    Intrinsics.checkNotNullParameter(loyaltyListPresenter, "this$0");
    Intrinsics.checkNotNullParameter(output, "output");
    loyaltyListPresenter.handleLoadedOffers(output);
  }

  /**
   * Routes a failed load to logging and the view's error display.
   */
  private static void onFetchFailure(LoyaltyListPresenter loyaltyListPresenter, Void ignore, CoreException coreException) {
    Intrinsics.checkNotNullParameter(loyaltyListPresenter, "this$0");
    Intrinsics.checkNotNullParameter(coreException, "cause");
    loyaltyListPresenter.onLoyaltyDataFailed(coreException);
  }

  /**
   * Registration is paired with removal in onDestroy, so updates are received only while the
   * presenter is alive.
   */
  @Override
  protected void onCreate() {
    super.onCreate();
    subject.addObserver(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    subject.removeObserver(this);
  }

  @Override
  public void refresh() {
    // Clears the view to an empty state before the load starts, so stale offers are not shown
    // while loading.
    runWithView((consumer) -> {
      consumer.showEmpty();
    });
    // The supplier, success and failure handlers each capture this presenter; every refresh starts
    // a new task, and overlapping calls are not coalesced.
    BackgroundTask.ofSupplier(() -> {
      return fetchLoyaltyDataInBackground(this);
    }).setCompletedHandler((unused, offersList) -> {
      onFetchSuccess(this, unused, offersList);
    }).setFailedHandler((unused, cause) -> {
      onFetchFailure(this, unused, cause);
    }).execute();
  }

  @Override
  public void onAccountUpdated(TextValue accountId) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    // Updates for other accounts are ignored; equality is by TextValue.equals, and the helper
    // tolerates nulls.
    if (Intrinsics.areEqual(issuingAccountId, accountId)) {
      refresh();
    }
  }

  @Override
  public void onAccountRemoved(TextValue accountId) {
    // A removed account triggers no reload or view change here.
    Intrinsics.checkNotNullParameter(accountId, "accountId");
  }

  // Rethrows a checked exception from code that cannot declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The type parameter is inferred as RuntimeException at the call site, and the erased cast
    // lets the original throwable pass through without the compiler requiring a throws clause.
    throw (T) thrown;
  }
}
