/*
 * Binds the amount section of a transaction view model into an inflated layout: the main amount
 * with its colour, currency code and accounting entry text, followed by three optional rows. The
 * foreign amount, exchange rate and processing fee rows are each shown or hidden as a pair of
 * views driven by one Optional, so each bind sets the visibility of every row again.
 */
package com.albedor.tpmw.transaction.app.presentation.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionDetailsAmountBinding;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

/**
 * Amount part of the transaction details: the amount in its colour, and, when the transaction has
 * them, the amount in the original currency with the exchange rate and the processing fee.
 */
public class TpmwTransactionDetailsAmountView extends FrameLayout {
    private final TransactionDetailsAmountBinding binding;

    public TpmwTransactionDetailsAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflated layout becomes the child of this FrameLayout.
        binding = TransactionDetailsAmountBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(TransactionViewModel viewModel) {
        final CurrencyAmountViewModel amount = viewModel.getCurrencyAmountViewModel();
        binding.amount.setText(amount.currencyAmount());
        binding.amount.setTextColor(viewModel.getCurrencyAmountColor());
        binding.currencyCode.setText(amount.currencyCode());
        binding.amountDetails.setText(viewModel.getAccountingEntryLocalization());

        final Optional<CurrencyAmountViewModel> foreign = viewModel.getOriginCurrencyAmountViewModel();
        // One visibility value drives both views of the row, so the label and the value are always
        // shown or hidden together.
        final int foreignVisibility = foreign.isPresent() ? View.VISIBLE : View.GONE;
        binding.foreignAmount.setVisibility(foreignVisibility);
        binding.foreignCurrencyCode.setVisibility(foreignVisibility);
        // Text is written only when present; when absent the row is hidden, so any earlier text is
        // not seen.
        if (foreign.isPresent()) {
            binding.foreignAmount.setText(foreign.get().currencyAmount());
            binding.foreignCurrencyCode.setText(foreign.get().currencyCode());
        }

        final Optional<String> exchangeRate = viewModel.getFormattedExchangeRate();
        final int exchangeRateVisibility = exchangeRate.isPresent() ? View.VISIBLE : View.GONE;
        binding.exchangeRate.setVisibility(exchangeRateVisibility);
        binding.exchangeRateValue.setVisibility(exchangeRateVisibility);
        // or("") writes empty text when the rate is absent, so a rebind always replaces the
        // previous value.
        binding.exchangeRateValue.setText(exchangeRate.or(""));

        final Optional<CurrencyAmountViewModel> fee = viewModel.getProcessingFee();
        final int feeVisibility = fee.isPresent() ? View.VISIBLE : View.GONE;
        binding.processingFee.setVisibility(feeVisibility);
        binding.processingFeeValue.setVisibility(feeVisibility);
        if (fee.isPresent()) {
            // Amount and code are joined by one space; for example "1.50" and "EUR" give "1.50
            // EUR".
            binding.processingFeeValue.setText(fee.get().currencyAmount() + " " + fee.get().currencyCode());
        }
    }
}
