/*
 * Compares offer list items by the acceptance timestamp of their wrapped offer, latest first.
 */
package com.albedor.scd.app.loyaltypay.offers.presenter;

import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.LoyaltyOfferItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders offer items by acceptance time, newest first.
public final class OfferDateComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T t, T t2) {
    // Arguments are swapped so larger timestamps sort first. For example, items accepted at 100
    // and 200 compare as compareValues(200, 100), which is positive, so the 200 item comes first.
    // Elements must be LoyaltyOfferItem, or the casts fail.
    return ComparisonsKt.compareValues(((LoyaltyOfferItem) t2).getOffer().getScdLoyaltyOffer().getAcceptanceDetails().getDate().getMilliseconds(),
               ((LoyaltyOfferItem) t).getOffer().getScdLoyaltyOffer().getAcceptanceDetails().getDate().getMilliseconds());
  }
}
