package com.albedor.tpmw.card;

/**
 * The card core: the card list, its sync state and the registry told about card changes.
 */
public interface CardCoreApi {

    CardList getCardList();

    CardScreen getCardScreen();

    CardView2 getCardSyncRegistry();
}
