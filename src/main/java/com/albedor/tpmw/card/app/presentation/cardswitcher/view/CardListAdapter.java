/*
 * RecyclerView adapter for the card switcher that holds the list of card identifiers and one image
 * size shared by all items. updateCards diffs the current list against the new one, replaces the
 * contents, then dispatches only the computed changes. Each view holder reads the adapter's
 * current list and size when it is bound, so both must be updated before notifications go out.
 */
package com.albedor.tpmw.card.app.presentation.cardswitcher.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.app.view.CardSwitcherItemBinding;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.imagecache.Resource;

import java.util.ArrayList;
import java.util.List;

class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    private List<TextValue> cards = new ArrayList<>();
    private Resource.Size size;

    /**
     * Returns absent for any position at or past the end, e.g. position 0 while the list is still
     * empty. This lets callers ask for the current page before any cards are set.
     */
    Optional<TextValue> getCard(int position) {
        if (position < cards.size()) {
            return Optional.of(cards.get(position));
        } else {
            return Optional.absent();
        }
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardSwitcherItemBinding binding = CardSwitcherItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CardViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    void updateCards(List<TextValue> newCards, Resource.Size cardSize) {
        // The callback keeps a reference to the live `cards` list, not a copy. calculateDiff
        // therefore has to run here, before the list is cleared, or it would compare the new list
        // with itself.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CardDiffCallback(cards, newCards));
        cards.clear();
        cards.addAll(newCards);
        // The size is stored before dispatching, so holders rebound by the diff pick it up. Items
        // the diff reports as unchanged are not rebound and keep the size they were bound with.
        size = cardSize;
        // Dispatch comes after the contents are swapped, so getItemCount already returns the new
        // size when the adapter is notified.
        result.dispatchUpdatesTo(this);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        private final CardSwitcherItemBinding binding;

        CardViewHolder(CardSwitcherItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        /**
         * Indexes the outer adapter's list, so it relies on position being within the list last
         * dispatched.
         */
        void bind(int position) {
            TextValue card = cards.get(position);
            binding.stateImage.setCard(card, size);
        }
    }

    /**
     * Identity and content are both checked with equals, so a card that differs from the old one
     * is treated as a removal plus an insertion, never as an in-place change.
     */
    private class CardDiffCallback extends DiffUtil.Callback {
        private List<TextValue> oldCards;
        private List<TextValue> newCards;

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldCards.get(oldItemPosition).equals(newCards.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldCards.get(oldItemPosition).equals(newCards.get(newItemPosition));
        }

        @Override
        public int getNewListSize() {
            return newCards.size();
        }

        @Override
        public int getOldListSize() {
            return oldCards.size();
        }

        private CardDiffCallback(List<TextValue> oldCards, List<TextValue> newCards) {
            this.oldCards = oldCards;
            this.newCards = newCards;
        }
    }
}
