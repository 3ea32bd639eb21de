/*
 * Shows a card list inside a fragment and reports the card the user taps. A card action presenter
 * loads the cards through an account filter and reports back through showDetails or an error
 * callback. The arguments pick the mode: an issuing account id limits the list to that account's
 * cards, a list of blocked ids marks rows as blocked, and no arguments list everything. The
 * presenter is created, attached and started in onViewCreated, then stopped and detached in
 * onDestroyView, so it lives as long as the view. Taps go from the adapter to whatever listener
 * the host has set.
 */
package com.albedor.scd.app.presentation.card.selection.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Optional;
import com.albedor.scd.app.binding.ProgressRecyclerBinding;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.card.app.presenter.CardActionPresenter;
import com.albedor.tpmw.card.app.presenter.CardActionView;
import com.albedor.tpmw.card.app.ui.cardlist.factory.CardPresenterFactory;
import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's cards, or those of one issuing account, and reports the card the user taps.
 */
public final class CardSelectionFragment extends Fragment implements CardActionView {

    /**
     * Also the key of the additional-info item that AccountCardFilter matches on each card.
     */
    private static final String ARG_INTEGRATOR_ACCOUNT_ID = "integratorIssuingAccountId";
    private static final String ARG_BLOCKED_CARD_IDS = "blockedCardIds";

    private ProgressRecyclerBinding binding;
    private CardSelectionAdapter adapter;
    private CardActionPresenter presenter;
    /**
     * Not stored in the arguments, so it is lost when the fragment is recreated and the host must
     * set it again.
     */
    private CardSelectionAdapter.OnCardClickListener onCardClickListener;

    /**
     * All of the user's cards.
     */
    public static CardSelectionFragment newInstance() {
        return new CardSelectionFragment();
    }

    /**
     * Only the cards whose integratorIssuingAccountId is the given one.
     */
    public static CardSelectionFragment newInstanceForAccount(String integratorAccountId) {
        CardSelectionFragment fragment = new CardSelectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INTEGRATOR_ACCOUNT_ID, integratorAccountId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All of the user's cards; those whose id is in the list are shown as blocked.
     */
    public static CardSelectionFragment newInstanceWithSelection(List<String> blockedCardIds) {
        CardSelectionFragment fragment = new CardSelectionFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle stores string lists only as that type.
        args.putStringArrayList(ARG_BLOCKED_CARD_IDS, new ArrayList<>(blockedCardIds));
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCardClickListener(CardSelectionAdapter.OnCardClickListener listener) {
        this.onCardClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.scd_fragment_card_selection, container, false);
        // The lambda reads the field at tap time, so a listener set after the view is created
        // still gets taps; with none set, a tap does nothing.
        adapter = new CardSelectionAdapter(card -> {
            if (onCardClickListener != null) {
                onCardClickListener.onCardClick(card);
            }
        });
        // The blocked ids reach the adapter before it is attached to the list, so the first bind
        // already sees them.
        if (getArguments() != null && getArguments().getStringArrayList(ARG_BLOCKED_CARD_IDS) != null) {
            adapter.setBlockedCardIds(getArguments().getStringArrayList(ARG_BLOCKED_CARD_IDS));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Stays visible until showDetails or showError hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, or with the arguments from newInstanceWithSelection, the id is null
        // and the filter keeps every card.
        String accountId = getArguments() == null ? null : getArguments().getString(ARG_INTEGRATOR_ACCOUNT_ID);
        presenter = CardPresenterFactory.create(new AccountCardFilter(accountId));
        presenter.attach(this);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a second call harmless; onViewCreated builds a new
        // presenter for the next view.
        if (presenter != null) {
            presenter.stop();
            presenter.detach();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showDetails(CardListViewModel cardList) {
        binding.progressBar.setVisibility(View.GONE);
        // Replaces every row with the presenter's cards; the presenter was given AccountCardFilter
        // when it was created.
        adapter.setCards(cardList.getCards());
    }

    @Override
    public void showCard(CoreException error) {
        // A failing card load is handled like any other error.
        showError(error);
    }

    @Override
    public void showError(CoreException error) {
        binding.progressBar.setVisibility(View.GONE);
        ErrorHandler.create(requireContext()).handle(error);
    }

    /**
     * Keeps every card when no account is given, else the cards of that account.
     */
    private static final class AccountCardFilter implements CardList.ListCopier {
        private final String integratorAccountId;

        AccountCardFilter(String integratorAccountId) {
            this.integratorAccountId = integratorAccountId;
        }

        /**
         * Returns the input list itself when no account is set. Otherwise it builds a new list of
         * the cards whose additional info has an integratorIssuingAccountId item equal to the
         * account; e.g. for account A, cards tagged A, tagged B and untagged leave only the A
         * card.
         */
        @Override
        public List<TpmwCard> filter(List<TpmwCard> cards) {
            if (integratorAccountId == null) {
                return cards;
            }
            List<TpmwCard> kept = new ArrayList<>();
            for (TpmwCard card : cards) {
                Optional<StringItem> accountId = card.getAdditionalInfo().find(ARG_INTEGRATOR_ACCOUNT_ID);
                if (accountId.isPresent() && integratorAccountId.equals(accountId.get().getValue())) {
                    kept.add(card);
                }
            }
            return kept;
        }
    }
}
