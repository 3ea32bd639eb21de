/*
 * Adapter for a list of selectable offers, message rows and a no-offer row, with no placeholder
 * row. It keeps one OfferClickListener and hands it to every offer holder it creates, so a tap on
 * any available offer reaches the same listener. The view type numbers are local to this adapter.
 * 1000 and 2000 play the same roles as in LoyaltyPayListAdapter, but 3000 here is a message row,
 * not a section.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OfferClickListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final Companion Companion = new Companion(null);
  /**
   * Passed unchanged to each OfferClickViewHolder in onCreateViewHolder.
   */
  private final OfferClickViewHolder.OfferClickListener offerClickListener;
  private final List<ListItem> items;

  public OfferClickListAdapter(OfferClickViewHolder.OfferClickListener offerClickListener) {
    this.offerClickListener = offerClickListener;
    this.items = new ArrayList<>();
  }

  public final void setItems(List<? extends ListItem> listItems) {
    // Calculated against the old rows before they are replaced. dispatchUpdatesTo then reports
    // only the inserted, removed, moved and changed positions.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new LoyaltyItemDiffCallback(this.items, listItems));
    this.items.clear();
    this.items.addAll(listItems);
    diffResult.dispatchUpdatesTo(this);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Any ListItem other than LoyaltyOfferDetailItem, NoOfferItem or MessageItem throws, including
    // LoyaltyOfferItem. Rows built for LoyaltyPayListAdapter therefore cannot be shown here.
    ListItem item = this.items.get(position);
    int itemViewType;
    if(item instanceof LoyaltyOfferDetailItem) {
      itemViewType = 1000;
    } else if(item instanceof NoOfferItem) {
      itemViewType = 2000;
    } else {
      if(!(item instanceof MessageItem)) {
        throw new IllegalStateException(Intrinsics.stringPlus("Unknown list item: ", item.getClass().getSimpleName()));
      }

      itemViewType = 3000;
    }

    return itemViewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The item cast relies on the position still holding the type that getItemViewType reported
    // for it.
    switch(holder.getItemViewType()) {
      case 1000:
        LoyaltyOfferDetailItem offerItem = (LoyaltyOfferDetailItem)this.items.get(position);
        ((OfferClickViewHolder)holder).bind(offerItem);
        break;
      case 2000:
        NoOfferItem noOfferItem = (NoOfferItem)this.items.get(position);
        ((NoAvailableOfferViewHolder)holder).bind(noOfferItem);
        break;
      case 3000:
        MessageItem messageItem = (MessageItem)this.items.get(position);
        ((MessageViewHolder)holder).bind(messageItem);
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
        viewHolder = OfferClickViewHolder.Companion.create(parent, this.offerClickListener);
        break;
      case 2000:
        viewHolder = NoAvailableOfferViewHolder.FACTORY.create(parent);
        break;
      case 3000:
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
