/*
 * Backs the Loyalty Pay list with a mutable list of ListItem rows. Each row maps to a numeric view
 * type that picks both the view holder created and the binding done. Callers replace the rows
 * through setItems, which animates the differences. They can also append a placeholder row with
 * addLoadingItem and later strip placeholders with clear. Offer, no-offer, section and message
 * rows are bound from their items, while the placeholder row is created but never bound.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final Companion Companion = new Companion(null);
  /**
   * Owned by the adapter: setItems copies the caller's rows into it rather than keeping the passed
   * list.
   */
  private final List<ListItem> items = new ArrayList<>();

  /**
   * Removes the loading rows (EmptyItem, which has no equals of its own), then redraws the whole
   * list.
   */
  public final void clear() {
    Iterables.removeIf(this.items, item -> item instanceof EmptyItem);
    notifyDataSetChanged();
  }

  public final void setItems(List<? extends ListItem> listItems) {
    // The diff must be calculated while items still holds the old rows. Clearing first would make
    // every row look inserted.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LoyaltyItemDiffCallback(this.items, listItems));
    this.items.clear();
    this.items.addAll(listItems);
    diffResult.dispatchUpdatesTo(this);
  }

  public final void addLoadingItem() {
    // Appended last, so with 10 rows the placeholder lands at index 10 and notifyItemInserted(10)
    // is reported.
    this.items.add(new EmptyItem());
    notifyItemInserted(this.items.size() - 1);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The codes 1000 to 5000 must stay in step with the cases in onBindViewHolder and
    // onCreateViewHolder. An item of any other ListItem type throws here.
    ListItem item = (ListItem)this.items.get(position);
    int viewType;
    if (item instanceof LoyaltyOfferItem) {
      viewType = 1000;
    } else if (item instanceof NoOfferItem) {
      viewType = 2000;
    } else if (item instanceof SectionItem) {
      viewType = 3000;
    } else if (item instanceof EmptyItem) {
      viewType = 4000;
    } else {
      if (!(item instanceof MessageItem)) {
        throw new IllegalStateException(Intrinsics.stringPlus("Unknown list item: ", item.getClass().getSimpleName()));
      }

      viewType = 5000;
    }

    return viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Dispatches on the holder's type, then casts the item at the same position. This relies on
    // getItemViewType having given that position that type.
    switch(holder.getItemViewType()) {
      case 1000:
        OfferViewHolder offerViewHolder = (OfferViewHolder)holder;
        LoyaltyOfferItem offerItem = (LoyaltyOfferItem)this.items.get(position);
        offerViewHolder.bind(offerItem);
        break;
      case 2000:
        NoAvailableOfferViewHolder noOfferViewHolder = (NoAvailableOfferViewHolder)holder;
        NoOfferItem noOfferItem = (NoOfferItem)this.items.get(position);
        noOfferViewHolder.bind(noOfferItem);
        break;
      case 3000:
        SectionViewHolder sectionViewHolder = (SectionViewHolder)holder;
        SectionItem sectionItem = (SectionItem)this.items.get(position);
        sectionViewHolder.bind(sectionItem);
        break;
      // Placeholder rows carry no data, so nothing is bound.
      case 4000:
        break;
      case 5000:
        MessageViewHolder messageViewHolder = (MessageViewHolder)holder;
        MessageItem messageItem = (MessageItem)this.items.get(position);
        messageViewHolder.bind(messageItem);
        break;
      default:
        throw new IllegalStateException(Intrinsics.stringPlus("Illegal viewType: ", holder.getItemViewType()));
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    switch(viewType) {
      case 1000:
        viewHolder = OfferViewHolder.Companion.create(parent);
        break;
      case 2000:
        viewHolder = NoAvailableOfferViewHolder.FACTORY.create(parent);
        break;
      case 3000:
        viewHolder = SectionViewHolder.FACTORY.create(parent);
        break;
      case 4000:
        // The placeholder row is shown with a TransactionViewHolder.
        viewHolder = TransactionViewHolder.FACTORY.create(parent);
        break;
      case 5000:
        viewHolder = MessageViewHolder.Companion.create(parent);
        break;
      default:
        throw new IllegalStateException(Intrinsics.stringPlus("Illegal viewType: ", viewType));
    }

    return viewHolder;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
