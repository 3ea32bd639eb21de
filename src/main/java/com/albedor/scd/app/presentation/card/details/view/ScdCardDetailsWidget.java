/*
 * Fragment that shows a card's details as a title above a key/value list. Each showCard call from
 * the hosting screen drops any previous presenter and loads the given card with a new one. The
 * callback then fills the bound views using CardDetailsItemsBuilder. The binding, callback and
 * builder are created in onCreateView, so showCard needs the view to exist before it is called.
 */
package com.albedor.scd.app.presentation.card.details.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.AbstractKeyValuesBinding;
import com.albedor.tpmw.card.app.presentation.card.CardPresenter;
import com.albedor.tpmw.card.app.presentation.card.CardView2;
import com.albedor.tpmw.card.app.presentation.card.factory.CardPresenterFactory;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdCardDetailsWidget extends Fragment {

    private final Logger logger = LoggerFactory.getLogger(ScdCardDetailsWidget.class);

    private AbstractKeyValuesBinding binding;
    private PresenterCallback presenterCallback;
    private CardPresenter cardPresenter;
    private CardDetailsItemsBuilder itemsBuilder;


    /**
     * Not-found and error results only log or delegate to ErrorHandler, and only a loaded card
     * makes the key/value list visible.
     */
    private final class PresenterCallback implements CardView2 {
        @Override
        public void showCardNotFound() {
            logger.error("Card not found.");
        }

        @Override
        public void showError(CoreException e) {
            logger.error("Failed to load card.");
            ErrorHandler.create(requireContext()).handle(e);
        }

        @Override
        public void showCard(CardViewModel card) {
            // Rows are built with this fragment's context, so their labels are resolved from its
            // string resources.
            List<KeyValueElement> cardDetailItems = itemsBuilder.buildItems(card);
            binding.keyValuesView.setItems(cardDetailItems);
            binding.titleView.setText(card.getDisplayName());
            binding.keyValuesView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.scd_layout_card_details_widget, container, false);
        presenterCallback = new PresenterCallback();
        itemsBuilder = new CardDetailsItemsBuilder(requireContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment's own destroy handling.
        releasePresenter();
    }

    void showCard(TextValue cardId) {
        // Releasing first keeps at most one presenter attached to the shared callback, even when
        // showCard is called again for another card.
        releasePresenter();
        cardPresenter = CardPresenterFactory.createCardPresenter(cardId);
        cardPresenter.attach(presenterCallback);
        cardPresenter.loadCard();
    }

    /**
     * Nulling the field makes repeated calls, as from showCard and onDestroy, harmless.
     */
    private void releasePresenter() {
        if (cardPresenter != null) {
            cardPresenter.detach();
            cardPresenter = null;
        }
    }

}
