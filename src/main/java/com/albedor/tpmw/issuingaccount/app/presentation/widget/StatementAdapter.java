/*
 * Shows the statement widget's statements as RecyclerView rows, each bound from a view-level
 * Statement and the domain statement it wraps. The adapter keeps its own list, which setItems
 * replaces as a whole. onBindViewHolder hands the row position to the view holder, which reads the
 * statement from that list. Each row shows the amount, date, title and an optional state line,
 * greys out paid statements, and on tap starts the details screen through the intent factory from
 * the app configuration.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.binding.StatementListItemBinding;
import com.albedor.tpmw.issuingaccount.app.statement.Statement;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter which shows the statements of the statement widget in a {@link RecyclerView}.
 */
public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.StatementViewHolder> {
    /**
     * Filled only by copying in setItems, so the caller's list, such as a subList view, can change
     * later without affecting the rows.
     */
    private List<Statement> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    StatementAdapter() {
    }

    @Override
    public void onBindViewHolder(final StatementAdapter.StatementViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public StatementAdapter.StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final StatementListItemBinding binding = StatementListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new StatementViewHolder(binding);
    }

    /**
     * Clears, copies and then redraws every row; an empty list leaves the widget with no rows.
     */
    public void setItems(List<Statement> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class StatementViewHolder extends RecyclerView.ViewHolder {

        private StatementListItemBinding binding;

        StatementViewHolder(final StatementListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both branches set all four colors because row views are reused, and a paid row's grey
         * would otherwise stay on a later unpaid one. A null state takes the non-paid branch.
         */
        private void applyStatusColors(com.albedor.tpmw.issuingaccount.statements.Statement.StatementState state) {
            Context context = binding.getRoot().getContext();

            if (state == com.albedor.tpmw.issuingaccount.statements.Statement.StatementState.PAID) {
                binding.title.setTextColor(BrandingColors.disabled(context));
                binding.amount.setTextColor(BrandingColors.disabled(context));
                binding.formattedDate.setTextColor(BrandingColors.onSurface2(context));
                binding.stateText.setTextColor(BrandingColors.onSurface2(context));
            } else {
                binding.title.setTextColor(BrandingColors.onSurface(context));
                binding.amount.setTextColor(BrandingColors.onSurface(context));
                binding.formattedDate.setTextColor(BrandingColors.onSurface2(context));
                binding.stateText.setTextColor(BrandingColors.onSurface2(context));
            }
        }

        private void onItemClick(com.albedor.tpmw.issuingaccount.statements.Statement statement, View view) {
            openStatement(view.getContext(), statement.getStatementId());
        }

        /**
         * Visibility is set in both cases for the same reuse reason; a hidden state line is GONE,
         * so it takes up no space.
         */
        private void bindSubtitle(Statement statement) {
            if (statement.isShowState()) {
                binding.stateText.setVisibility(View.VISIBLE);
                binding.stateText.setText(statement.getStatementViewModel().getStateText());
            } else {
                binding.stateText.setVisibility(View.GONE);
            }
        }

        private void openStatement(Context context, TextValue statementId) {
            context.startActivity(IssuingAccountApp.getConfig().getStatementDetailsIntentFactory().createIntent(context, statementId));
        }

        /**
         * Reads the statement at the adapter position. The click listener is replaced on each
         * bind, so it always opens the statement the row currently shows.
         */
        void bind(final int position) {
            final Statement statement = items.get(position);
            final com.albedor.tpmw.issuingaccount.statements.Statement domainStatement = statement.getStatementViewModel().getStatement();

            binding.amount.setAmount(domainStatement.getAmount());
            binding.formattedDate.setText(statement.getFormattedDate());
            bindSubtitle(statement);
            binding.title.setText(statement.getStatementViewModel().getTitle());
            applyStatusColors(domainStatement.getState());

            binding.getRoot().setOnClickListener(view -> onItemClick(domainStatement, view));
        }
    }
}
