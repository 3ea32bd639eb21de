package com.albedor.tpmw.card.app.presentation.card;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Card presenter.
 */
public abstract class CardPresenter
    extends BasePresenter<CardView2> {

  /**
   * Initiates loading of the card.
   */
  public abstract void loadCard();
}
