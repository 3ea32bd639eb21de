/*
 * Wraps the three given parts in an anonymous CardCoreApi whose getters hand back exactly the
 * objects passed to create; no null checks are made.
 */
package com.albedor.tpmw.card;

/**
 * Creates the {@link CardCoreApi} from the parts that CardRemoteApi wires.
 */
public final class CardCoreApiFactory {

    /**
     * Private and empty, so the class is used only through its static create method.
     */
    private CardCoreApiFactory() {
    }

    public static CardCoreApi create(final CardList cardList, final CardScreen cardScreen,
            final CardView2 syncRegistry) {
        return new CardCoreApi() {
            @Override
            public CardList getCardList() {
                return cardList;
            }

            @Override
            public CardScreen getCardScreen() {
                return cardScreen;
            }

            @Override
            public CardView2 getCardSyncRegistry() {
                return syncRegistry;
            }
        };
    }
}
