/*
 * Shows a flat list that mixes year section rows and statement rows, where each item's type()
 * chooses the row kind: 0 makes a year row and 1 makes a statement row. setItems copies a new list
 * in and redraws every row. Clicking a statement row passes that statement's id to the listener
 * given to the constructor. bindYearView fills a view that lives outside the list with the year of
 * a section item, so a pinned header can reuse the row binding.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.statement.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.binding.StatementListItemBinding;
import com.albedor.tpmw.issuingaccount.app.binding.StatementSectionItemBinding;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;
import com.albedor.tpmw.issuingaccount.app.statement.Statement;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.SectionItem;
import com.albedor.tpmw.issuingaccount.statements.Statement.StatementState;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter used by the Statements view to navigate throughboth statements and
 * year separators.
 */
public class StatementListAdapter extends RecyclerView.Adapter {

  /**
   * Holds the adapter's own copy of the items: setItems copies the caller's elements in, so later
   * changes to the caller's list do not reach the adapter.
   */
  private List<StatementItem> items = new ArrayList<>();

  private OnStatementClickListener listener;

  public StatementListAdapter(OnStatementClickListener listener) {
    this.listener = listener;
  }

  /**
   * Binds a view that lives outside the list (the sticky header). The position must hold a
   * SectionItem, or the cast throws, and the view must contain R.id.year.
   */
  protected void bindYearView(View view, int position) {
    SectionItem yearItem = (SectionItem) items.get(position);
    TextView text = view.findViewById(R.id.year);
    text.setText(yearItem.getYear());
  }

  public void setItems(List<StatementItem> items) {
    this.items.clear();
    this.items.addAll(items);
    // There is no diffing, so every visible row is rebound after a replace.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The value must be 0 or 1, because onCreateViewHolder throws for any other type.
    return items.get(position).type();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The holder's type was set from getItemViewType when the holder was created, so the holder
    // casts below match. Type 0 items must be SectionItem and type 1 items must be Statement, or
    // the casts throw.
    switch (holder.getItemViewType()) {
      case 0:
        ((YearViewHolder) holder).bindYear((SectionItem) items.get(position));
        break;
      case 1:
        ((StatementViewHolder) holder).bindStatement(position);
        break;
      default:
        throw new IllegalStateException(
            String.format("Illegal viewType: %s", holder.getItemViewType())
        );
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case 0:
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        StatementSectionItemBinding sectionBinding = StatementSectionItemBinding
            .inflate(inflater, parent, false);
        return new YearViewHolder(sectionBinding);
      case 1:
        StatementListItemBinding statementBinding = StatementListItemBinding
            .inflate(inflater, parent, false);
        return new StatementViewHolder(statementBinding);
      default:
        throw new IllegalStateException(
            String.format("Illegal viewType: %s", viewType)
        );
    }
  }

  /**
   * Event handler responsible to respond on statements selection event
   */
  public interface OnStatementClickListener {

    /**
     * Statement selected event that is fired when a statement in the list is clicked.
     *
     * @param statementDetailId the id of statements details
     */
    void onStatementSelected(TextValue statementDetailId);
  }

  private class YearViewHolder extends RecyclerView.ViewHolder {

    private final StatementSectionItemBinding binding;

    YearViewHolder(StatementSectionItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    void bindYear(SectionItem yearItem) {
      binding.year.setText(yearItem.getYear());
    }
  }

  private class StatementViewHolder extends RecyclerView.ViewHolder {

    private final StatementListItemBinding binding;

    StatementViewHolder(StatementListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * PAID draws the title and amount in the primary color, and every other state uses onSurface.
     * The date and state text use onSurface2 in both branches. All four colors are set on every
     * bind because holders are recycled, so a holder that last showed a PAID row would otherwise
     * keep the primary colors.
     */
    private void bindStatusColors(StatementState statusTextTemplate) {
      Context context = binding.getRoot().getContext();
      switch (statusTextTemplate) {
        case PAID:
          binding.title.setTextColor(BrandingColors.primary(context));
          binding.amount.setTextColor(BrandingColors.primary(context));
          binding.formattedDate.setTextColor(BrandingColors.onSurface2(context));
          binding.stateText.setTextColor(BrandingColors.onSurface2(context));
          break;
        default:
          binding.title.setTextColor(BrandingColors.onSurface(context));
          binding.amount.setTextColor(BrandingColors.onSurface(context));
          binding.formattedDate.setTextColor(BrandingColors.onSurface2(context));
          binding.stateText.setTextColor(BrandingColors.onSurface2(context));
          break;
      }
    }

    private void onStatementClick(StatementDetails statement, View v) {
      // Sends the id taken from the statement details, not the list position.
      listener.onStatementSelected(statement.getStatement().getStatementId());
    }

    private void bindNote(Statement statement) {
      // Visibility is set in both branches so a recycled row that showed a state does not keep it.
      if (statement.isShowState()) {
        binding.stateText.setVisibility(View.VISIBLE);
        binding.stateText.setText(statement.getStatementViewModel().getStateText());
      } else {
        binding.stateText.setVisibility(View.GONE);
      }
    }

    void bindStatement(int position) {
      Statement item = (Statement) items.get(position);
      StatementDetails statement = item.getStatementViewModel();
      binding.formattedDate.setText(item.getFormattedDate());
      binding.amount.setAmount(statement.getStatement().getAmount());
      // The listener is replaced on each bind, so a recycled row reports the statement bound to it
      // now. The lambda captures the details object of this bind.
      binding.getRoot().setOnClickListener(v -> onStatementClick(statement, v));
      binding.title.setText(item.getStatementViewModel().getTitle());

      bindNote(item);
      bindStatusColors(statement.getStatement().getState());
    }

  }
}
