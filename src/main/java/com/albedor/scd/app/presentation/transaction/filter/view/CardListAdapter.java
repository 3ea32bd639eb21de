/*
 * Shows the user's cards as a checkable list and reports each checkbox change, together with its
 * card, to a listener. setCards replaces the adapter's own list and setSelectionMode stores two
 * adapter-wide flags; both call notifyDataSetChanged, so every visible row is rebound. On each
 * bind a row first applies the flags, which enable it or grey it out and optionally uncheck it. It
 * then fills in the texts, recolours cards blocked by the issuer and attaches a fresh check
 * listener for the card it now shows.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.AbstractCheckableItemBinding;
import com.albedor.scd.app.core.util.CardTextFormatter;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {

    private final Logger logger = LoggerFactory.getLogger(CardListAdapter.class);

    /**
     * This list is owned by the adapter; setCards copies entries into it rather than keeping the
     * caller's list.
     */
    private final List<CardViewModel> cards = new ArrayList<>();

    private final OnCardCheckedListener listener;

    /**
     * Both flags default to false, so rows stay disabled until setSelectionMode enables them.
     * clearChecks stays set after one call, so every later bind unchecks the row again.
     */
    private boolean selectable;

    private boolean clearChecks;

    CardListAdapter(OnCardCheckedListener cardListener) {
        this.listener = cardListener;
    }

    void setSelectionMode(boolean selectable, boolean clearChecks) {
        this.selectable = selectable;
        this.clearChecks = clearChecks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.bind(cards.get(position));
    }

    @Override
    public CardListAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView adds the row itself.
        AbstractCheckableItemBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.scd_layout_user_cards,
                parent,
                false
        );

        return new CardViewHolder(binding);
    }

    void setCards(final List<CardViewModel> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    public interface OnCardCheckedListener {
        void onCardChecked(CardViewModel card,
                           boolean isChecked);
    }

    /**
     * Declared non-static so it can read the adapter's flags, listener and logger.
     */
    final class CardViewHolder extends RecyclerView.ViewHolder {

        private final AbstractCheckableItemBinding binding;

        private final int blockedColor;
        private final int disabledColor;
        private final int enabledColor;
        private final int enabledSubtitleColor;

        CardViewHolder(AbstractCheckableItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The colors are resolved once per holder and reused on every bind.
            this.blockedColor = BrandingColors.getBlockedColor(binding.getRoot().getContext());
            this.disabledColor = BrandingColors.getDisabledColor(binding.getRoot().getContext());
            this.enabledColor = BrandingColors.getPrimaryTextColor(binding.getRoot().getContext());
            this.enabledSubtitleColor = BrandingColors.getSecondaryTextColor(binding.getRoot().getContext());
        }

        private void bind(final CardViewModel card) {
            setEnabledState(selectable, clearChecks);
            // orNull gives null for a missing name, which TextView shows as empty text.
            binding.subtitleText.setText(card.getTpmwCard().getName().orNull());
            // The title is written only when a pan suffix or a card holder name exists; otherwise
            // its text is left untouched.
            if (card.getTpmwCard().getPanSuffix().isPresent() || card.getTpmwCard().getCardHolderName().isPresent()) {
                binding.titleText.setText(CardTextFormatter.maskedCardLabel(card.getTpmwCard().getPanSuffix().orNull(),
                        card.getTpmwCard().getCardHolderName().orNull())
                );
            }

            // Runs after setEnabledState, so the blocked color replaces the enabled colors. Rows
            // that are not selectable keep the disabled colors.
            if (card.getTpmwCard().getState().equals(TpmwCard.CardState.BLOCKED_BY_ISSUER) && selectable) {
                binding.subtitleText.setTextColor(blockedColor);
                binding.titleText.setTextColor(blockedColor);
                binding.iconView.setColorFilter(blockedColor);
                binding.checkBox.setButtonTintList(ColorStateList.valueOf(blockedColor));
            }

            // The listener is replaced on every bind, so the callback carries the card this
            // recycled row currently shows.
            binding.checkBox.setOnCheckedChangeListener((CompoundButton compoundButton,
                                                         boolean isChecked) -> onCheckChanged(card, compoundButton, isChecked));
        }

        private void onCheckChanged(final CardViewModel card, CompoundButton buttonView, final boolean isChecked) {
            // Without a listener, the change is only logged.
            if (listener != null) {
                listener.onCardChecked(card, isChecked);
            } else {
                logger.warn("cardListener not set");
            }
        }

        /**
         * Enabled rows use the primary text color for the subtitle, icon and checkbox, and the
         * secondary text color for the title. Disabled rows take the disabled color throughout.
         * When clearChecks is set, the checkbox is unchecked.
         */
        void setEnabledState(boolean selectable, boolean clearChecks) {
            binding.subtitleText.setEnabled(selectable);
            binding.titleText.setEnabled(selectable);
            binding.iconView.setEnabled(selectable);
            binding.checkBox.setEnabled(selectable);

            if (!selectable) {
                binding.subtitleText.setTextColor(disabledColor);
                binding.titleText.setTextColor(disabledColor);
                binding.iconView.setColorFilter(disabledColor);
                binding.checkBox.setButtonTintList(ColorStateList.valueOf(disabledColor));

            } else {
                binding.subtitleText.setTextColor(enabledColor);
                binding.titleText.setTextColor(enabledSubtitleColor);
                binding.iconView.setColorFilter(enabledColor);
                binding.checkBox.setButtonTintList(ColorStateList.valueOf(enabledColor));
            }

            if (clearChecks) {
                binding.checkBox.setChecked(false);
            }
        }
    }
}
