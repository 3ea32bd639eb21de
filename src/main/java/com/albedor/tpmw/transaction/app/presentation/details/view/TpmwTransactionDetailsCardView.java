package com.albedor.tpmw.transaction.app.presentation.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionDetailsCardBinding;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

/**
 * Card part of the transaction details: the name and masked number of the card the transaction was
 * made with. Hidden when the transaction has no known card.
 */
public class TpmwTransactionDetailsCardView extends FrameLayout {
    private final TransactionDetailsCardBinding binding;

    public TpmwTransactionDetailsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TransactionDetailsCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(TransactionViewModel viewModel) {
        final Optional<CardViewModel> card = viewModel.getTpmwCardViewModel();
        setVisibility(card.isPresent() ? View.VISIBLE : View.GONE);
        if (card.isPresent()) {
            binding.cardName.setText(card.get().getTitle());
            binding.pan.setText(card.get().getMaskedNumber().or(""));
        }
    }
}
