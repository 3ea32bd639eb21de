package com.albedor.tpmw.card;

import com.albedor.tpmw.core.common.sync.SyncQueue;

import java.util.Objects;

/** Implementation of {@link CardFlow}. */
public final class CardFlowImpl implements CardFlow {

    /** The presenter of this workflow. */
    private SyncQueue presenter;

    /** The view of this workflow. */
    private CardView2 view;

    /**
     * Constructor with a presenter and a view.
     */
    CardFlowImpl(SyncQueue presenter, CardView2 view) {
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Creates a new card flow.
     *
     * @param cardList the card list
     * @param cardScreen the screen providing the synchronizer
     * @param view the card view
     */
    public static CardFlow create(CardList cardList, CardScreen cardScreen, CardView2 view) {
        // A null list or a null graph fails here with NullPointerException. A null cardScreen
        // fails on getGraph(), and the view is not checked.
        CardListAdapter listAdapter = new CardListAdapter(Objects.requireNonNull(cardList));
        CardSessionAdapter sessionAdapter = new CardSessionAdapter(Objects.requireNonNull(cardScreen.getGraph()));
        // The queue takes the list as its worker and the screen's synchronizer as its callback.
        SyncQueue presenter = new SyncQueue(listAdapter, sessionAdapter);

        return new CardFlowImpl(presenter, view);
    }
}
