/*
 * Presenter for card registration. Every change to the code is checked by the validator and echoed
 * to the view with its validity. A submitted code is handed to cardService.setValue on a
 * BackgroundTask while the view shows progress, and the task's callbacks then update the view;
 * failures are also logged at debug level.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.cardregistration.impl;

import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.error.input.InputValidator;
import com.albedor.tpmw.threeds.auth.sdk.error.input.TextInput;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.CardRegistrationPresenter;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.CardRegistrationView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardRegistrationPresenterImpl extends CardRegistrationPresenter {

  private final Logger log = LoggerFactory.getLogger(CardRegistrationPresenterImpl.class);

  private final TextInput cardService;
  private final InputValidator validator;

  /**
   * Package-private, so outside code builds instances through create.
   */
  CardRegistrationPresenterImpl(TextInput cardService, InputValidator validator) {
    this.cardService = cardService;
    this.validator = validator;
  }

  public static CardRegistrationPresenterImpl create(
      TextInput cardService, InputValidator validator) {
    return new CardRegistrationPresenterImpl(cardService, validator);
  }

  private void onSuccess() {
    runWithView(CardRegistrationView::showLoading);
  }

  private void onFailure(CoreException error) {
    runWithView(it -> it.showError(error));
    log.debug("Card registration failed", error);
  }

  @Override
  public void submitCode(String cardCode) {
    // Progress is shown before the task starts so the view reacts at once; the task then reports
    // through onSuccess or onFailure.
    runWithView(CardRegistrationView::showProgress);
    BackgroundTask.ofConsumer(cardService::setValue)
        .setInput(cardCode)
        .setCompletedAction(this::onSuccess)
        .setFailureCallback(this::onFailure)
        .execute();
  }

  @Override
  public void onCodeChanged(String cardCode) {
    // Validation runs on the calling thread for each change, and the raw code is passed back with
    // the result so the view can display both.
    boolean isInputValid = validator.isValid(cardCode);
    runWithView(it -> it.showResult(cardCode, isInputValid));
  }
}
