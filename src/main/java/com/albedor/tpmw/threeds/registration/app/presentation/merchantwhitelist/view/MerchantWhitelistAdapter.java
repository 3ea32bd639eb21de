package com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.threeds.registration.app.R;
import com.albedor.tpmw.threeds.registration.app.databinding.WhitelistedMerchantItemBinding;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the whitelist.
 */
class MerchantWhitelistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Implement this if you are interested in receiving updates when an item gets checked.
   */
  interface CheckedChangeListener {

    /**
     * Called when an item gets checked or unchecked.
     *
     * @param checked  this is true if the item is now checked, false if it is now unchecked.
     * @param merchant the item that was changed.
     */
    void onItemChecked(boolean checked, MerchantEntry merchant);
  }

  private final List<MerchantEntry> items = new ArrayList<>();
  /**
   * Holds one entry per item, at the same index as items. bind reads both lists by position, so
   * they must stay the same length.
   */
  private final List<Boolean> checkedStates = new ArrayList<>();
  private CheckedChangeListener listener;
  /**
   * Checkboxes start hidden and enabled. These values apply to every row when it is bound.
   */
  private int checkboxVisibility = View.GONE;
  private boolean checkboxEnabled = true;

  /**
   * Replaces the items shown; every item starts unchecked.
   */
  void setItems(List<MerchantEntry> merchants) {
    items.clear();
    items.addAll(merchants);
    checkedStates.clear();
    checkedStates.addAll(Collections.nCopies(merchants.size(), false));
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only ItemViewHolder is ever created, so this cast holds.
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    viewHolder.bind(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    WhitelistedMerchantItemBinding binding = WhitelistedMerchantItemBinding.inflate(inflater, parent, false);
    return new ItemViewHolder(binding);
  }

  /**
   * This is the view holder for the whitelist items.
   */
  private final class ItemViewHolder extends RecyclerView.ViewHolder {

    private final WhitelistedMerchantItemBinding binding;

    /**
     * Binds the model to the view.
     *
     * @param position the current position of the item.
     */
    private void bind(int position) {
      // The listener is set before setChecked, so restoring the stored state calls onCheckChanged.
      // updateCheckedState ignores that call because the value is unchanged.
      binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked));
      binding.checkbox.setChecked(checkedStates.get(position));

      binding.checkbox.setVisibility(checkboxVisibility);
      binding.checkbox.setEnabled(checkboxEnabled);
      updateDivider(position);

      MerchantEntry model = items.get(position);
      binding.title.setText(model.getMerchantName());


      String datePrefix = binding.getRootView().getContext().getString(R.string.threeDsRegistration_merchantWhitelist_listDatePrefix);
      // Row date text is prefix, a space, then the date. For example, prefix "P" and date "D" give
      // "P D".
      binding.date.setText(String.format("%s %s", datePrefix, model.getDate()));
    }

    private void updateDivider(int position) {
      // The last row hides its divider. With a single item, that row is the last one.
      if (position == (items.size() - 1)) {
        // Last one
        binding.divider.setVisibility(View.GONE);
      } else {
        binding.divider.setVisibility(View.VISIBLE);
      }
    }

    private void updateCheckedState(int position, boolean isChecked) {
      if (isChecked == checkedStates.get(position)) {
        // Don't notify when nothing changed
        return;
      }

      checkedStates.set(position, isChecked);
      // With no listener, changes are stored but not reported.
      if (listener != null) {
        // Notify listener with new state
        listener.onItemChecked(isChecked, items.get(position));
      }
    }

    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
      updateCheckedState(position, isChecked);
    }

    private ItemViewHolder(WhitelistedMerchantItemBinding binding) {
      super(binding.getRootView());
      this.binding = binding;
    }
  }
}
