package com.albedor.scd.app.presentation.selfservices.cardreplacement;

import com.albedor.scd.app.core.base.BasePresenter;

/**
 * Presentation layer interface for replacing a credit card.
 */
public abstract class CardReplacementPresenter extends BasePresenter<CardReplacementView> {

  /**
   * Loads the replacement information of the card on a background thread and passes the result
   * to the view.
   *
   * @param cardId the id of the card.
   */
  public abstract void loadCardInfo(final String cardId);

  /**
   * Submits the credit card replacement request to the service layer.
   * When the operation is successful the view will be called on {@code showSubmitSuccess()}.
   *
   * @param cardId The request parameter.
   */
  public abstract void submitReplacement(final String cardId);
}
