/*
 * Feeds case history items to a RecyclerView. The adapter holds a mutable list that replaceItems
 * swaps wholesale, and each view holder reads its item from that shared list by position when
 * bound. The row binding receives the view model and the click listener, while the holder formats
 * the case's last-modified time into the date text itself.
 */
package com.albedor.scd.app.casehistory.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.CaseHistoryItemBinding;
import com.albedor.scd.app.casehistory.CaseHistoryItem;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.presentation.casehistory.list.view.CaseClickListener;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.ArrayList;
import java.util.List;

public final class CaseHistoryAdapter extends RecyclerView.Adapter<CaseHistoryAdapter.CaseHistoryViewHolder> {

  /**
   * Cleared and refilled in place by replaceItems. The second constructor keeps the caller's list
   * itself, so that list must support clear and addAll.
   */
  private final List<CaseHistoryItem> items;
  private final CaseClickListener listener;

  public CaseHistoryAdapter(CaseClickListener listener) {
    this(new ArrayList<>(), listener);
  }

  public CaseHistoryAdapter(List<CaseHistoryItem> items, CaseClickListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public CaseHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    CaseHistoryItemBinding binding = CaseHistoryItemBinding.inflate(
        inflater,
        parent,
        false
    );
    return new CaseHistoryViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(CaseHistoryViewHolder holder, int position) {
    holder.bind(position);
  }

  public final void replaceItems(List<CaseHistoryItem> caseHistoryItems) {
    items.clear();
    items.addAll(caseHistoryItems);
    // Without this, the RecyclerView would keep showing rows bound to the old contents. It redraws
    // every row because no finer change information is tracked.
    notifyDataSetChanged();
  }

  /**
   * Non-static so that bind can reach the adapter's current items and listener.
   */
  public final class CaseHistoryViewHolder extends RecyclerView.ViewHolder {
    private final CaseHistoryItemBinding binding;

    public CaseHistoryViewHolder(CaseHistoryItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final void bind(int position) {
      // The item is looked up at bind time rather than stored in the holder, so a recycled holder
      // always shows whatever the list holds now at that position.
      HistoryCaseViewModel viewModel = items.get(position).getHistoryCaseViewModel();
      binding.setItem(viewModel);
      binding.setListener(listener);
      Timestamp lastModified = viewModel.getHistoryCase().getLastModified();
      // A missing timestamp is formatted from 0 milliseconds instead of leaving the date blank.
      // The pattern gives a two-digit day and month and a four-digit year, separated by dots.
      binding.dateText.setText(
          DateUtils2.formatMillis(lastModified == null ? 0L : lastModified.getMilliseconds(), "dd.MM.yyyy"));
    }
  }
}
