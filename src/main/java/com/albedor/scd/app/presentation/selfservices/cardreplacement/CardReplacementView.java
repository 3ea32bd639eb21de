package com.albedor.scd.app.presentation.selfservices.cardreplacement;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.model.CardReplacementViewModel;

/**
 * Presentation layer interface for replacing a credit card.
 */
public interface CardReplacementView extends ErrorView {

  /**
   * Will be called when the replacement information of the card was loaded.
   *
   * @param info the replacement information of the card
   */
  void showInfo(CardReplacementViewModel info);

  /**
   * Will be called to show that the presenter is executing operation on background thread.
   */
  void showLoading();


  /**
   * Will be called to show that the presenter has completed his operation.
   */
  void hideLoading();

  /**
   * Will be called to inform the View that the ScdCard replacement was successful.
   */
  void showSubmitSuccess();

  /**
   * <p>
   * Will be called to inform the View that the {@link CardReplacementPresenter} was able to
   * determine that the current credit card is not eligible for replacement
   * </p>
   */
  void showNotEligible();

  /**
   * Called when the server answered with the failure code {@code SelfServices-FC-0001}. The
   * {@link CardReplacementViewModel} will be filled from data returned from the server.
   *
   * @param result the replacement data returned from the server.
   */
  void showResult(final CardReplacementViewModel result);

}
