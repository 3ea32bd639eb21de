/*
 * Shows a section header row in the offer list. Factory inflates the header layout with data
 * binding, and bind writes the section's title into the binding's text view.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.AbstractTextBinding;
import com.swisscard.prod.R;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

  public static final Factory FACTORY = new Factory();

  private final AbstractTextBinding binding;

  private SectionViewHolder(final AbstractTextBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public final void bind(final SectionItem sectionItem) {
    this.binding.textView.setText(sectionItem.getTitle());
  }

  public static final class Factory {
    private Factory() {
    }

    public final SectionViewHolder create(final ViewGroup parent) {
      // attachToParent is false because RecyclerView adds the row itself. The cast fails if this
      // layout's binding is not an AbstractTextBinding.
      final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scd_layout_loyaltypay_offers_section_item, parent, false);
      return new SectionViewHolder((AbstractTextBinding) binding);
    }
  }
}
