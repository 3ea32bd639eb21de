/*
 * Groups accepted offer items into month sections for a list. Offers are added one by one into
 * per-month buckets keyed by a normalized Calendar. build then emits the months newest first, each
 * as a formatted header item followed by its offers sorted newest first. The bucket map persists
 * across build calls until clear is called, so reuse without clear repeats earlier offers.
 */
package com.albedor.scd.app.loyaltypay.offers.presenter;

import com.google.common.collect.Ordering;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.AcceptedOfferViewModel;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.ListItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.LoyaltyOfferItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MonthSectionBuilder {

  public static final Factory FACTORY = new Factory();

  private final SectionItemMapper itemMapper;

  /**
   * Relies on Calendar equality and hashing; every key is normalized so that offers from the same
   * year and month produce equal keys.
   */
  private final Map<Calendar, List<LoyaltyOfferItem>> itemsByMonth = new HashMap<>();

  public MonthSectionBuilder(SectionItemMapper sectionItemMapper) {
    Intrinsics.checkNotNullParameter(sectionItemMapper, "sectionItemMapper");
    this.itemMapper = sectionItemMapper;
  }

  // Key is the 15th of the offer's acceptance month, so all offers of a month share it.
  private Calendar monthKeyOf(AcceptedOfferViewModel offerViewModel) {
    // The first calendar holds the acceptance instant; only its month and year are copied into the
    // key.
    Calendar instance = Calendar.getInstance();
    instance.setTimeInMillis(offerViewModel.getScdLoyaltyOffer().getAcceptanceDetails().getDate().getMilliseconds());
    Calendar instance2 = Calendar.getInstance();
    // Starting the key from epoch zero fixes its time of day and other fields, so two keys differ
    // only by month and year. For example, acceptances on 3 March and 28 March both give 15 March
    // of that year.
    instance2.setTimeInMillis(0L);
    // Fields 5, 2 and 1 are the standard Calendar DAY_OF_MONTH, MONTH and YEAR. The day is set
    // first, and the 15th exists in every month, so the lenient calendar never rolls into another
    // month.
    instance2.set(5, 15);
    instance2.set(2, instance.get(2));
    instance2.set(1, instance.get(1));
    Intrinsics.checkNotNullExpressionValue(instance2, "key");
    return instance2;
  }

  /**
   * Sorts the stored bucket in place, so later builds see it already ordered.
   */
  private List<LoyaltyOfferItem> itemsFor(Calendar calendar) {
    Object obj = this.itemsByMonth.get(calendar);
    // An unknown month gives a fresh empty list that is not stored; build only asks for existing
    // keys.
    if (obj == null) {
      Collection collection = new ArrayList();
      obj = collection;
    }
    List list = (List) obj;
    // Lists of zero or one item are already ordered, so sorting is skipped.
    if (list.size() > 1) {
      CollectionsKt.sortWith(list, new OfferDateComparator());
    }
    return list;
  }

  private void sortMonthsDescending(List list) {
    // Natural Calendar order compares instants, so the reversed order puts the latest month first.
    Collections.sort(list, Ordering.natural().reverse());
  }

  public void add(AcceptedOfferViewModel acceptedOfferViewModel) {
    Intrinsics.checkNotNullParameter(acceptedOfferViewModel, "acceptedOfferViewModel");
    LoyaltyOfferItem loyaltyOfferItem = new LoyaltyOfferItem(acceptedOfferViewModel);
    Calendar monthKeyOf = monthKeyOf(acceptedOfferViewModel);
    List list = this.itemsByMonth.get(monthKeyOf);
    // The bucket is created on the first offer of a month; later offers of that month append to
    // it.
    if (list == null) {
      ArrayList arrayList = new ArrayList();
      list = arrayList;
      this.itemsByMonth.put(monthKeyOf, arrayList);
    }
    list.add(loyaltyOfferItem);
  }

  public List<ListItem> build() {
    // For months January and March this yields a March header, March offers, then a January header
    // and January offers.
    ArrayList arrayList = new ArrayList();
    ArrayList arrayList2 = new ArrayList(this.itemsByMonth.keySet());
    sortMonthsDescending(arrayList2);
    for (Calendar calendar : (Iterable<Calendar>) arrayList2) {
      List itemsFor = itemsFor(calendar);
      SectionItemMapper sectionItemMapper = this.itemMapper;
      Date time = calendar.getTime();
      Intrinsics.checkNotNullExpressionValue(time, "month.time");
      arrayList.add(sectionItemMapper.toMonthItem(time));
      arrayList.addAll(itemsFor);
    }
    return arrayList;
  }

  /**
   * Empties all buckets; build does not do this itself, so call clear before adding a fresh set.
   */
  public void clear() {
    this.itemsByMonth.clear();
  }

  /**
   * The private constructor leaves FACTORY as the only instance, and each create call returns a
   * new builder with empty buckets.
   */
  public static final class Factory {

    private Factory() {
      super();
    }

    public MonthSectionBuilder create(SectionItemMapper sectionItemMapper) {
      Intrinsics.checkNotNullParameter(sectionItemMapper, "sectionItemMapper");
      return new MonthSectionBuilder(sectionItemMapper);
    }

  }
}
