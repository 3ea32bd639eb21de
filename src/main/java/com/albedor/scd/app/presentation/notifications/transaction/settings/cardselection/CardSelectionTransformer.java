/*
 * Hands the card presenter one shared list copier that returns the card list it gets unchanged, so
 * no card is filtered out before display.
 */
package com.albedor.scd.app.presentation.notifications.transaction.settings.cardselection;

import com.albedor.tpmw.card.CardList;

import java.util.List;

/**
 * Passes the card list through unchanged.
 */
public final class CardSelectionTransformer implements CardList.ListCopier {
   public static final CardSelectionTransformer INSTANCE = new CardSelectionTransformer();

   private CardSelectionTransformer() {
   }

   @Override
   public final List filter(final List list) {
      return list;
   }
}
