package com.albedor.tpmw.card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementations for {@link CardList.CardSorter}.
 */
public final class CardSorters {

    /**
     * Returns an implementation of {@link CardList.CardSorter} interface that only sorts cards by order key.
     */
    public static CardList.CardSorter createSorter() {
        return new OrderKeySorter();
    }

    /** Sorts the cards by their order key in the list. */
    static class OrderKeySorter implements CardList.CardSorter {
        @Override
        public List<TpmwCard> map(List<TpmwCard> list) {
            // Sorts a copy, so the input list is left unchanged. Collections.sort is stable, so
            // cards with equal order keys keep their input order.
            List<TpmwCard> result = new ArrayList<>(list);
            // Integer.compare avoids the overflow that subtracting two extreme keys would cause.
            Collections.sort(result, (a, b) -> Integer.compare(a.getOrderKey(), b.getOrderKey()));
            return result;
        }
    }

}
