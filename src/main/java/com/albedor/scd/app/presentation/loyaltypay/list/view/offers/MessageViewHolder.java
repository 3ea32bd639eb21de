/*
 * Shows a MessageItem in a title-and-description layout, resolving each resource id through the
 * view's Context. The Factory inflates the layout without attaching it to the parent, since
 * RecyclerView attaches holder views itself.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.BaseTitleDescriptionBinding;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Used to display Messages in the list.
 * For example, "Disabled offer creation"
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {
  public static final Factory Companion = new Factory(null);
  private final BaseTitleDescriptionBinding binding;

  private MessageViewHolder(BaseTitleDescriptionBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public final void bind(MessageItem item) {
    Integer title = item.getTitle();
    // Visibility is set on both branches because holders are reused. A view hidden for one item
    // would otherwise stay hidden for the next.
    if(title == null) {
      this.binding.titleText.setVisibility(View.GONE);
    } else {
      this.binding.titleText.setVisibility(View.VISIBLE);
      this.binding.titleText.setText(this.binding.getRoot().getContext().getString(title.intValue()));
    }

    Integer description = item.getDescription();
    // The description follows the same rule independently, so an item may show either text, both
    // or neither.
    if(description == null) {
      this.binding.descriptionText.setVisibility(View.GONE);
    } else {
      this.binding.descriptionText.setVisibility(View.VISIBLE);
      this.binding.descriptionText.setText(this.binding.getRoot().getContext().getString(description.intValue()));
    }

  }

  public MessageViewHolder(BaseTitleDescriptionBinding binding, DefaultConstructorMarker marker) {
    this(binding);
  }

  public static final class Factory {
    private Factory() {
    }

    public final MessageViewHolder create(ViewGroup parent) {
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scd_layout_loyaltypay_message_item, parent, false);
      // The cast assumes the layout is bound as BaseTitleDescriptionBinding. Any other binding
      // class throws ClassCastException here.
      BaseTitleDescriptionBinding messageBinding = (BaseTitleDescriptionBinding)inflated;
      return new MessageViewHolder(messageBinding, null);
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
