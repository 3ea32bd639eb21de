/*
 * Shows a flat list of StatementItem objects that mixes year headers (view type 0, cast to
 * SectionItem) with statements (view type 1, cast to Statement). Each item's type() picks the
 * layout and the view holder. setItems replaces the whole list and redraws it. Tapping a statement
 * row passes its Statement to the listener given to the constructor. bindHeader lets
 * StickyHeaderDecoration fill its own detached header view from the same list, so that view needs
 * a TextView with id year.
 */
package com.albedor.scd.app.presentation.transaction.statementselection.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.issuingaccount.app.binding.StatementListItemBinding;
import com.albedor.tpmw.issuingaccount.app.binding.StatementSectionItemBinding;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;
import com.albedor.tpmw.issuingaccount.app.statement.Statement;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.SectionItem;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for displaying statements.
 */
public class StatementSelectionAdapter extends RecyclerView.Adapter {

    /**
     * Owned list. setItems copies entries into it, so later changes to the caller's list are not
     * seen here.
     */
    private List<StatementItem> items = new ArrayList<>();

    private OnStatementSelectedListener listener;

    StatementSelectionAdapter(OnStatementSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The item at currentPosition must be a SectionItem, otherwise the cast throws
     * ClassCastException.
     */
    void bindHeader(View itemView, int currentPosition) {
        SectionItem statementYear = (SectionItem) items.get(currentPosition);

        TextView yearTextView = itemView.findViewById(R.id.year);
        yearTextView.setText(statementYear.getYear());
    }

    /**
     * Full replacement: clears, copies and then notifyDataSetChanged rebinds every visible row. An
     * empty list leaves getItemCount at 0.
     */
    public void setItems(List<StatementItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // type() must return 0 or 1. Any other value makes onCreateViewHolder throw
        // IllegalStateException.
        return items.get(position).type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type, which matches the item's type because the holder was
        // created for that type.
        switch (holder.getItemViewType()) {
            case 0:
                SectionItem statementYear = (SectionItem) items.get(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(statementYear);
                break;
            case 1:
                StatementViewHolder statementViewHolder = (StatementViewHolder) holder;
                // Unlike the header, the statement holder gets only the position and reads and
                // casts the item itself.
                statementViewHolder.bind(position);
                break;
            default:
                throw new IllegalStateException(String.format("Illegal viewType: %s", holder.getItemViewType()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                StatementSectionItemBinding headerBinding = StatementSectionItemBinding.inflate(inflater, parent, false);
                return new HeaderViewHolder(headerBinding);
            case 1:
                StatementListItemBinding statementBinding = StatementListItemBinding.inflate(inflater, parent, false);
                return new StatementViewHolder(statementBinding);
            default:
                throw new IllegalStateException(String.format("Illegal viewType: %s", viewType));
        }
    }

    /**
     * Inner class like StatementViewHolder, which needs the outer items and listener. This one
     * uses neither.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final StatementSectionItemBinding binding;

        HeaderViewHolder(StatementSectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SectionItem statementYear) {
            binding.year.setText(statementYear.getYear());
        }
    }

    private class StatementViewHolder extends RecyclerView.ViewHolder {

        private final StatementListItemBinding binding;

        StatementViewHolder(StatementListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * PAID dims title and amount to the inactive color, and every other state uses the primary
         * color. Date and state text are always secondary. Both branches set all four colors
         * because recycled rows would otherwise keep the colors of their previous statement.
         */
        private void applyStatusColors(com.albedor.tpmw.issuingaccount.statements.Statement.StatementState state) {
            Context context = binding.getRoot().getContext();

            switch (state) {
                case PAID:
                    binding.title.setTextColor(BrandingColors.getInactiveTextColor(context));
                    binding.amount.setTextColor(BrandingColors.getInactiveTextColor(context));
                    binding.formattedDate.setTextColor(BrandingColors.getSecondaryTextColor(context));
                    binding.stateText.setTextColor(BrandingColors.getSecondaryTextColor(context));
                    break;
                default:
                    binding.title.setTextColor(BrandingColors.getPrimaryTextColor(context));
                    binding.amount.setTextColor(BrandingColors.getPrimaryTextColor(context));
                    binding.formattedDate.setTextColor(BrandingColors.getSecondaryTextColor(context));
                    binding.stateText.setTextColor(BrandingColors.getSecondaryTextColor(context));
                    break;
            }
        }

        private void onItemClicked(Statement statement, View view) {
            listener.onStatementSelected(statement);
        }

        private void bindLabel(Statement statement) {
            // Visibility is set in both branches so that a recycled row does not keep the label of
            // its previous statement.
            if (statement.isShowState()) {
                binding.stateText.setVisibility(View.VISIBLE);
                binding.stateText.setText(statement.getStatementViewModel().getStateText());
            } else {
                binding.stateText.setVisibility(View.GONE);
            }
        }

        void bind(int position) {
            Statement statement = (Statement) items.get(position);
            StatementDetails statementPresentation = statement.getStatementViewModel();

            binding.formattedDate.setText(statement.getFormattedDate());
            binding.amount.setAmount(statementPresentation.getStatement().getAmount());
            // The listener is replaced on every bind and captures this statement, so a recycled
            // row reports the statement it currently shows.
            binding.getRoot().setOnClickListener(v -> onItemClicked(statement, v));
            binding.title.setText(statement.getStatementViewModel().getTitle());

            bindLabel(statement);
            applyStatusColors(statementPresentation.getStatement().getState());
        }
    }

    /**
     * Implemented by the activity, which turns the chosen statement into its result.
     */
    interface OnStatementSelectedListener {
        void onStatementSelected(Statement statement);
    }
}
