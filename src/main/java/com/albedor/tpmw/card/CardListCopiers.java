package com.albedor.tpmw.card;

import java.util.ArrayList;

/**
 * Implementations for {@link CardList.ListCopier}.
 */
public final class CardListCopiers {

    /**
     * Returns an implementation of {@link CardList.ListCopier} interface that only copies the list.
     */
    public static CardList.ListCopier createListCopier() {
        // Builds a new ArrayList on every call, so callers can change the result without touching
        // the input.
        return cards -> new ArrayList(cards);
    }

}
