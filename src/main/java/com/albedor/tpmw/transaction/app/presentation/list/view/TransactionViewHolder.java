/*
 * Binds one TransactionItem into a list row: title, date, amount, icon, timeline connectors, a
 * subtitle that is either a foreign amount or a status text, and text colors by status. The
 * adapter calls bind, which runs the helpers in a fixed order and then sets a click listener that
 * opens the detail screen through the app config's intent factory. The icon and timeline steps
 * depend on the icon view's current visibility, which this class never changes. Rows are recycled,
 * so every visibility and color is set again on each bind.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.common.base.Optional;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.Transaction2.TransactionStatus;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionItemBinding;

/**
 * View holder that binds a transaction item.
 */
public class TransactionViewHolder extends TransactionListAdapter.TransactionViewHolder {

    private final TransactionItemBinding binding;

    protected TransactionViewHolder(TransactionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A POSTED row uses onSurface for the title and the view model's color for the amount, with
     * onSurface2 for the date and foreign amount. Any other status makes the title, date, state
     * text and amount onSurface2. Each branch skips the view that bindSubtitle hides for that
     * status.
     */
    private void applyStatusColors(TransactionStatus status, TransactionViewModel viewModel) {
        Context context = binding.getRoot().getContext();

        if (TransactionStatus.POSTED.equals(status)) {
            binding.title.setTextColor(BrandingColors.onSurface(context));
            binding.formattedDate.setTextColor(BrandingColors.onSurface2(context));
            binding.foreignAmount.setTextColor(BrandingColors.onSurface2(context));
            binding.amount.setTextColor(viewModel.getCurrencyAmountColor());
        } else {
            binding.title.setTextColor(BrandingColors.onSurface2(context));
            binding.formattedDate.setTextColor(BrandingColors.onSurface2(context));
            binding.stateText.setTextColor(BrandingColors.onSurface2(context));
            binding.amount.setTextColor(BrandingColors.onSurface2(context));
        }
    }

    /**
     * Writes the formatted currency amount into the amount view.
     */
    private void bindTitle(CurrencyAmountViewModel amount) {
        binding.amount.setText(amount.currencyAmount());
    }

    private void bindIcon(Transaction2 transaction) {
        // The icon is filled only while its view is visible.
        if (binding.icon.getVisibility() == View.VISIBLE) {
            binding.icon.showTransaction(transaction);
        }
    }

    private void bindAccessoryIcons(TransactionListAdapter adapter, TransactionItem item) {
        if (binding.icon.getVisibility() == View.VISIBLE) {
            // The item's adapter position decides the connectors: the top one is hidden at a
            // section start and the bottom one at a section end. So the first row of a section has
            // no top line, and a one-row section has neither.
            int position = adapter.findItemPosition(item);
            binding.timelineTop.setVisibility(adapter.isSectionStart(position) ? View.GONE : View.VISIBLE);
            binding.timelineBottom.setVisibility(adapter.isSectionEnd(position) ? View.GONE : View.VISIBLE);
        } else {
            // Without a visible icon, neither connector is shown.
            binding.timelineTop.setVisibility(View.GONE);
            binding.timelineBottom.setVisibility(View.GONE);
        }
    }

    private void bindSubtitle(TransactionViewModel viewModel) {
        // A POSTED row hides the state text and shows the foreign amount only when an
        // origin-currency amount is present. Any other status hides the foreign amount and shows
        // the localized state. Every branch sets visibility so a recycled row does not keep the
        // previous item's state.
        if (viewModel.getTransaction().getStatus().equals(TransactionStatus.POSTED)) {
            binding.stateText.setVisibility(View.GONE);
            Optional<CurrencyAmountViewModel> originCurrencyViewModel = viewModel.getOriginCurrencyAmountViewModel();

            if (originCurrencyViewModel.isPresent()) {
                CurrencyAmountViewModel viewModelValue = originCurrencyViewModel.get();
                binding.foreignAmount.setText(viewModelValue.currencyAmount());
                binding.foreignAmount.setVisibility(View.VISIBLE);
            } else {
                binding.foreignAmount.setVisibility(View.GONE);
            }

        } else {
            binding.foreignAmount.setVisibility(View.GONE);
            binding.stateText.setText(viewModel.getStateLocalization());
            binding.stateText.setVisibility(View.VISIBLE);
        }
    }

    private void onItemClicked(Transaction2 transaction, TransactionListAdapter adapter, View v) {
        // The clicked view's context is used to start the detail activity.
        Context context = v.getContext();
        openTransactionDetail(context, transaction.getReference(), adapter.getOwner());
    }

    private void openTransactionDetail(Context context, TextValue reference, ParcelableTpmwTransactionOwner owner) {
        // The intent comes from the app config's factory and is built from the transaction
        // reference and the adapter's owner.
        Intent intent = TpmwTransactionApp.getConfig()
                .getTransactionDetailsIntentFactory()
                .create(context, reference, owner);
        context.startActivity(intent);
    }

    @Override
    protected void bind(TransactionListAdapter adapter, TransactionItem item) {
        // Text goes first, then icon and connectors, amount and subtitle, and finally the colors
        // for the status.
        TransactionViewModel viewModel = item.transactionViewModel();
        Transaction2 transaction = viewModel.getTransaction();
        binding.title.setText(transaction.getTitle());
        binding.formattedDate.setText(viewModel.getFormattedDefaultDate());
        bindIcon(transaction);
        bindAccessoryIcons(adapter, item);
        bindTitle(viewModel.getCurrencyAmountViewModel());
        bindSubtitle(viewModel);
        applyStatusColors(transaction.getStatus(), viewModel);

        // The listener is set again on every bind so that it captures this row's current
        // transaction and adapter.
        binding.getRoot().setOnClickListener(v -> onItemClicked(transaction, adapter, v));
    }
}
