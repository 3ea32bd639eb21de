/*
 * Wraps a progress row for the offer list. The holder keeps no reference to its binding and has no
 * bind method, so the row always shows what its layout defines.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.transaction.app.viewbinding.ProgressItemBinding;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {

  public static final Factory FACTORY = new Factory();

  private TransactionViewHolder(final ProgressItemBinding binding) {
    super(binding.getRoot());
  }

  public static final class Factory {
    private Factory() {
    }

    public final TransactionViewHolder create(final ViewGroup parent) {
      // The view is not attached to the parent here, because RecyclerView attaches it itself.
      final ProgressItemBinding binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new TransactionViewHolder(binding);
    }
  }
}
