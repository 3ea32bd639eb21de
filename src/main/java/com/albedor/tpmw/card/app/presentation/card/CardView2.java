package com.albedor.tpmw.card.app.presentation.card;

import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Interface for Android views that show a card.
 */
public interface CardView2 {

  /**
   * Invoked when a card was loaded.
   *
   * @param cardViewModel The card.
   */
  void showCard(CardViewModel cardViewModel);

  /**
   * Invoked when the card was not found.
   */
  void showCardNotFound();

  /**
   * Invoked when the card could not be loaded due to an error.
   *
   * @param e Indicator of the error.
   */
  void showError(CoreException e);
}
