/*
 * Binds a list of card view models to data-bound rows of the card selection layout. setCards
 * replaces the whole list and redraws it. setBlockedCardIds only swaps the list read at bind time,
 * so it reaches only rows bound after the call. Each row gets its card, a blocked flag and the
 * shared click listener through the binding's variables.
 */
package com.albedor.scd.app.presentation.card.selection.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.CardSelectionItemBinding;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the card selection list, one per card; a tap on a row goes to the click listener.
 */
public final class CardSelectionAdapter extends RecyclerView.Adapter<CardSelectionAdapter.CardViewHolder> {

    /**
     * Told which card the user picked.
     */
    public interface OnCardClickListener {
        void onCardClick(CardViewModel card);
    }

    /**
     * The adapter's own list: setCards copies the given cards into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<CardViewModel> cards = new ArrayList<>();
    private final OnCardClickListener listener;
    /**
     * Starts empty, so no row is blocked until setBlockedCardIds is called; the setter keeps the
     * caller's list itself.
     */
    private List<String> blockedCardIds = new ArrayList<>();

    public CardSelectionAdapter(OnCardClickListener listener) {
        this.listener = listener;
    }

    public void setBlockedCardIds(List<String> blockedCardIds) {
        this.blockedCardIds = blockedCardIds;
    }

    /**
     * Clears before adding so rows from earlier calls do not pile up; notifyDataSetChanged rebinds
     * every row because no diff is computed.
     */
    public void setCards(List<CardViewModel> newCards) {
        cards.clear();
        cards.addAll(newCards);
        notifyDataSetChanged();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardSelectionItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.scd_layout_card_selection, parent, false);
        return new CardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        CardViewModel card = cards.get(position);
        // A card counts as blocked when the value of its card type is in the blocked list; e.g.
        // with the list [X], a card whose type value is X is bound with blocked true.
        holder.bind(card, blockedCardIds.contains(card.getCardType().getValue()), listener);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static final class CardViewHolder extends RecyclerView.ViewHolder {
        private final CardSelectionItemBinding binding;

        CardViewHolder(CardSelectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(CardViewModel card, boolean blocked, OnCardClickListener listener) {
            // Variable ids of the card selection row: 2 the card, 4 blocked, 1 the listener.
            binding.setVariable(2, card);
            binding.setVariable(4, blocked);
            binding.setVariable(1, listener);
            // Applies the variables now rather than on the next frame, so a recycled row does not
            // briefly show the previous card.
            binding.executePendingBindings();
        }
    }
}
