/*
 * Compares two snapshots of offer-list items so RecyclerView's DiffUtil can work out which rows
 * moved, were added or removed, and which changed. DiffUtil reads both list sizes, asks
 * areItemsTheSame to pair old and new entries, and calls areContentsTheSame only for pairs that
 * matched. Both lists are kept by reference through an unchecked cast, so they must not change
 * while a diff runs.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyItemDiffCallback extends DiffUtil.Callback {

  private final List<ListItem> newItems;
  private final List<ListItem> oldItems;

  public LoyaltyItemDiffCallback(final List<? extends ListItem> oldList, final List<? extends ListItem> newItems) {
    super();
    this.oldItems = (List<ListItem>) oldList;
    this.newItems = (List<ListItem>) newItems;
  }

  // Offer items match by their identifier; all other item kinds match by type alone.
  @Override
  public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
    final ListItem oldItem = oldItems.get(oldItemPosition);
    final ListItem newItem = newItems.get(newItemPosition);
    if ((oldItem instanceof LoyaltyOfferDetailItem) && (newItem instanceof LoyaltyOfferDetailItem)) {
      // Detail items are paired by the offer's getId3. Intrinsics.areEqual is null-safe, so two
      // offers whose ids are both null still count as the same item.
      return Intrinsics.areEqual(((LoyaltyOfferDetailItem) oldItem).getOffer().getScdLoyaltyOffer().getId3(), ((LoyaltyOfferDetailItem) newItem).getOffer().getScdLoyaltyOffer().getId3());
    }
    if ((oldItem instanceof LoyaltyOfferItem) && (newItem instanceof LoyaltyOfferItem)) {
      return Intrinsics.areEqual(((LoyaltyOfferItem) oldItem).getOffer().getScdLoyaltyOffer().getId2(), ((LoyaltyOfferItem) newItem).getOffer().getScdLoyaltyOffer().getId2());
    }
    // An offer item and a detail item never pair with each other. Neither do two items of
    // different kinds, or an item of a kind not listed here.
    return ((oldItem instanceof SectionItem) && (newItem instanceof SectionItem)) || ((oldItem instanceof NoOfferItem) && (newItem instanceof NoOfferItem)) || ((oldItem instanceof EmptyItem) && (newItem instanceof EmptyItem)) || ((oldItem instanceof MessageItem) && (newItem instanceof MessageItem));
  }

  @Override
  public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
    // Unchanged content depends on each item's own equals. Returning false makes DiffUtil rebind
    // the row.
    return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
  }

  @Override
  public int getNewListSize() {
    return newItems.size();
  }

  @Override
  public int getOldListSize() {
    return oldItems.size();
  }
}
